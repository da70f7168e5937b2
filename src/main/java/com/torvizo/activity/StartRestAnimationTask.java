/*
 * Sets the activity's animState to 3 and fades animImage out with the same shared fadeOut
 * animation.
 */
package com.torvizo.activity;

class StartRestAnimationTask implements Runnable {
	final AnimaitionActivity activity;

	StartRestAnimationTask(AnimaitionActivity activity) {
		this.activity = activity;
    }

    @Override
    public void run() {
        activity.animState = 3;
        activity.animImage.startAnimation(activity.fadeOut);
    }
}
