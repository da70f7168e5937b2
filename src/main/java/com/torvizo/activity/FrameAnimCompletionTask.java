/*
 * Runs when a frame animation's playing time is over: optionally stops the music and sets
 * showRest, stops frameAnimation, then hands control to the callback.
 */
package com.torvizo.activity;

class FrameAnimCompletionTask implements Runnable {
	final FrameAnimActivity activity;

	private final FrameCallback callback;

	private final boolean stopMusic;

	FrameAnimCompletionTask(FrameAnimActivity activity, boolean stopMusic,
			FrameCallback callback) {
		this.activity = activity;
		this.stopMusic = stopMusic;
		this.callback = callback;
	}

	@Override
	public void run() {
		// With stopMusic false the music keeps playing and showRest is left as it was.
		if (this.stopMusic) {
			activity.mediaP.stop();
			activity.showRest = true;
		}
		// Stopped before the callback, so the callback switches views or starts the next item from
		// a stopped animation.
		activity.frameAnimation.stop();
		this.callback.execute();
	}
}
