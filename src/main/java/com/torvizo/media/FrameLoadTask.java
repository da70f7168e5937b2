package com.torvizo.media;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Decodes frames on a background thread, then starts the animation on the UI thread.
 */
class FrameLoadTask extends AsyncTask {
    final AnimationExercise muteStop;

    FrameLoadTask(AnimationExercise animationDrawableExercise) {
        this.muteStop = animationDrawableExercise;
    }

    protected ImageView loadFrames(ImageView... animationViews) {
        this.muteStop.animationDrawable = new AnimationDrawable();
        // A frame that fails to open is skipped, so the animation can have fewer frames than
        // paths.
        for (String frame : (List<String>) this.muteStop.framePaths) {
            try {
                InputStream inStream = this.muteStop.context.getAssets().open(frame);
                this.muteStop.animationDrawable.addFrame(this.muteStop.decodeFrame(inStream), 1500);
                inStream.close();
                Log.i("AnimationDrawableExercise", "Load Animation End");
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return animationViews[0];
    }

    protected void startAnimation(ImageView animationView) {
        super.onPostExecute(animationView);
        // If no frame loaded, nothing starts and no stop is scheduled, so the listener is never
        // called.
        if (this.muteStop.animationDrawable.getNumberOfFrames() > 0) {
            // Loops without end; only stopRunnable ends it.
            this.muteStop.animationDrawable.setOneShot(false);
            animationView.setImageDrawable(this.muteStop.animationDrawable);
            ((AnimationDrawable) animationView.getDrawable()).start();
            // Delay = frames × 1500 ms × repeatCount. For example, 4 frames repeated 3 times is
            // 18000 ms.
            AnimationExercise.handler.postDelayed(this.muteStop.stopRunnable, (long) ((this.muteStop.animationDrawable.getNumberOfFrames() * 1500) * this.muteStop.repeatCount));
            Log.i("AnimationDrawableExercise", "Start Animation");
        }
    }

    @Override
    protected Object doInBackground(Object... beArgs) {
        return loadFrames((ImageView[]) beArgs);
    }

    @Override
    protected void onPostExecute(Object beResult) {
        startAnimation((ImageView) beResult);
    }
}
