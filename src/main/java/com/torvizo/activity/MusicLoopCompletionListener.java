/*
 * Loops the activity's music by restarting mediaP whenever playback completes.
 */
package com.torvizo.activity;

import android.media.MediaPlayer;

class MusicLoopCompletionListener implements MediaPlayer.OnCompletionListener {
	final FrameAnimActivity activity;

	MusicLoopCompletionListener(FrameAnimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Checks the activity's mediaP field rather than the mp argument, so a cleared player is
		// not restarted.
		if(activity.mediaP != null) activity.mediaP.start();
	}
}
