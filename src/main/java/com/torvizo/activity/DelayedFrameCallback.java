/*
 * After a frame animation stops, swaps the frame view for the rest image for duration
 * milliseconds, then lets ResetFrameViewRunnable restore the frame view and play the next item.
 */
package com.torvizo.activity;

import android.view.View;

class DelayedFrameCallback implements FrameCallback {
	final FrameAnimActivity activity;

	DelayedFrameCallback(FrameAnimActivity activity) {
		this.activity = activity;
    }

    @Override
    public void execute() {
        // A zero duration skips the rest screen, and then nothing here schedules the next item.
        if (activity.duration != 0) {
            activity.frameView.setVisibility(View.GONE);
            activity.restView.setVisibility(View.VISIBLE);
            activity.restView.setImageDrawable(activity.itemDrawable);
            activity.handler.postDelayed(new ResetFrameViewRunnable(this),
                    activity.duration);
        }
    }
}
