/*
 * Handler task that sets animState to 1 and fades out animImage, doing nothing if either the fade
 * or the view is missing.
 */
package com.torvizo.activity;

class AnimationStarter implements Runnable {
	final AnimaitionActivity activity;

	AnimationStarter(AnimaitionActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.fadeOut != null && activity.animImage != null) {

			activity.animState = 1;
			activity.animImage.startAnimation(activity.fadeOut);

		}
	}
}
