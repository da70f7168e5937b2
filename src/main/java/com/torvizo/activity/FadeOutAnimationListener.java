/*
 * Ends the rest image fade-out begun by FadeOutRunnable by hiding restView and restarting the
 * activity's frameAnimation; the repeat and start callbacks do nothing.
 */
package com.torvizo.activity;

import android.view.View;
import android.view.animation.Animation;

class FadeOutAnimationListener implements Animation.AnimationListener {
    final FadeOutRunnable parent;

    FadeOutAnimationListener(FadeOutRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the view's layout space, so nearby views do not shift
        // when the animation resumes.
        this.parent.activity.restView.setVisibility(View.INVISIBLE);
        this.parent.activity.frameAnimation.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
