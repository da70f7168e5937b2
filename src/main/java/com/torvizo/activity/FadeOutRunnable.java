/*
 * Fades restView out with the platform fade_out animation; FadeOutAnimationListener resumes the
 * frame animation once the fade ends.
 */
package com.torvizo.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FadeOutRunnable implements Runnable {
	final FrameAnimActivity activity;

	FadeOutRunnable(FrameAnimActivity activity) {
		this.activity = activity;
    }

    @Override
    public void run() {
        // Loaded fresh on each run, so every fade gets its own Animation and listener.
        Animation out = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        out.setAnimationListener(new FadeOutAnimationListener(this));
        activity.restView.startAnimation(out);
    }
}
