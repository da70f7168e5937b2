/*
 * When the start animation finishes, sets the activity's animState to 2 and fades staticImage out
 * with the activity's shared fadeOut animation.
 */
package com.torvizo.activity;

import com.torvizo.media.AnimationListener;

class StartAnimationCallback implements AnimationListener {
	final AnimaitionActivity activity;

	StartAnimationCallback(AnimaitionActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.animState = 2;
        activity.staticImage.startAnimation(activity.fadeOut);
    }
}
