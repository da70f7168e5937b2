package com.torvizo.media;

import android.media.MediaPlayer;

/**
 * Starts playback once prepareAsync finishes preparing the current source.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerExercise adEngine;

    PreparedListener(MediaPlayerExercise mediaPlayerExercise) {
        this.adEngine = mediaPlayerExercise;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.adEngine.player.start();
    }
}
