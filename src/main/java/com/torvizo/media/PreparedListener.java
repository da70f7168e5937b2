/*
 * Starts the owning MediaPlayerExercise's player once an asynchronous prepare finishes, reading
 * the controller's field rather than the mp argument.
 */
package com.torvizo.media;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerExercise soundController;

    PreparedListener(MediaPlayerExercise soundController) {
        this.soundController = soundController;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.soundController.player.start();
    }
}
