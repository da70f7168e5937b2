/*
 * Stops frameAnimation and then runs the given callback, leaving the music and showRest untouched,
 * unlike FrameAnimCompletionTask with stopMusic set.
 */
package com.torvizo.activity;

class StopAndCallbackRunnable implements Runnable {
	final FrameAnimActivity activity;

	private final FrameCallback callback;

	StopAndCallbackRunnable(FrameAnimActivity activity,
			FrameCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void run() {
		activity.frameAnimation.stop();
		this.callback.execute();
	}
}
