/*
 * Plays one asset audio file at a time through a single MediaPlayer. play() loads a file unless it
 * is already the current name. loadAsset sets the data source and prepares asynchronously, and
 * PreparedListener starts playback once the player is ready. switchMusic stops and resets the
 * player before a different file so it can take a new source. After release() the player cannot be
 * used again.
 */
package com.torvizo.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class MediaPlayerExercise {
    private Context context = null;
    /**
     * Kept apart from the player so that each later load applies it again.
     */
    private boolean looping = false;
    private String musicName = null;
    MediaPlayer player;
    private final String TAG = "MediaPlayerExercise";

    public MediaPlayerExercise(Context context) {
        this.context = context;
        this.player = new MediaPlayer();
    }

    public void play(String fileName) {
        // A repeat of the current name returns without reloading, even when playback has stopped.
        // A new name loads straight away, so a player that already holds a source needs the
        // reset() that switchMusic() does first.
        if (this.musicName == null) {
            this.musicName = fileName;
        } else if (this.musicName.equals(fileName)) {
            return;
        } else {
            this.musicName = fileName;
        }
        loadAsset(fileName);
    }

    public void setLooping(boolean bLooping) {
        this.looping = bLooping;
        if (this.player != null) {
            this.player.setLooping(bLooping);
        }
    }

    public boolean isLooping() {
        return this.player != null && this.player.isLooping();
    }

    public void stop() {
        if (this.player.isPlaying()) {
            Log.i("MediaPlayerExercise", "Mucis Stop");
            this.player.stop();
        }
    }

    public void loadAsset(String name) {
        AssetFileDescriptor file = null;
        try {
            file = this.context.getAssets().openFd(name);
            if (file != null) {
                // A negative declared length, as with AssetFileDescriptor.UNKNOWN_LENGTH, means
                // the descriptor covers the whole file, so no offset or length is passed.
                if (file.getDeclaredLength() < 0) {
                    this.player.setDataSource(file.getFileDescriptor());
                } else {
                    this.player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getDeclaredLength());
                }
                this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.player.setLooping(this.looping);
                this.player.setOnPreparedListener(new PreparedListener(this));
                // Returns at once; playback begins only when PreparedListener is called.
                this.player.prepareAsync();
                if (file != null) {
                    try {
                        file.close();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            } else if (file != null) {
                try {
                    file.close();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The track did not load, so asking for the same name again must try it again.
            this.musicName = null;
            if (file != null) {
                try {
                    file.close();
                    return;
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                    return;
                }
            }
            return;
        } catch (Throwable th) {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Does nothing when player is null. A new name stops and resets first; the same name goes
     * straight to play(), which then returns without reloading.
     */
    public void switchMusic(String fileName) {
        if (this.player != null) {
            if (!fileName.equals(this.musicName)) {
                stop();
                this.player.reset();
            }
            play(fileName);
        }
    }

    /**
     * Stops only when playing, then frees the player's resources in either case.
     */
    public void release() {
        if (this.player.isPlaying()) {
            Log.i("MediaPlayerExercise", "Mucis release");
            this.player.stop();
        }
        this.player.release();
    }

    public void pause() {
        if (this.player.isPlaying()) {
            Log.i("MediaPlayerExercise", "Mucis pause");
            this.player.pause();
        }
    }
}
