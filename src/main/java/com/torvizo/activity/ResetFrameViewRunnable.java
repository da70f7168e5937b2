/*
 * Ends the rest pause set up by DelayedFrameCallback: brings the frame view back, stops
 * frameAnimation and plays the activity's next item with its shared callback.
 */
package com.torvizo.activity;

import android.view.View;

import com.torvizo.media.AnimParameters;

class ResetFrameViewRunnable implements Runnable {
    final DelayedFrameCallback parent;

    ResetFrameViewRunnable(DelayedFrameCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.restView.setVisibility(View.GONE);
        this.parent.activity.frameView.setVisibility(View.VISIBLE);
        this.parent.activity.frameAnimation.stop();
        AnimParameters item = this.parent.activity.nextItem();
        // A null item ends the chain; nothing more is scheduled and the frame view stays shown.
        if (item != null) {
            this.parent.activity.playItem(item, this.parent.activity.callback);
        }
    }
}
