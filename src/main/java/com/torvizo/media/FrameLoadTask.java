/*
 * Loads animation frames off the main thread and then starts them on it for one AnimationExercise.
 * doInBackground reads each asset path in the exercise's framePaths into a fresh AnimationDrawable
 * stored on the exercise. onPostExecute shows and starts that drawable and schedules the
 * exercise's stopRunnable.
 */
package com.torvizo.media;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class FrameLoadTask extends AsyncTask {
    final AnimationExercise exercise;

    FrameLoadTask(AnimationExercise exercise) {
        this.exercise = exercise;
    }

    protected ImageView loadFrames(ImageView... animationViews) {
        // Replaces any earlier drawable on the exercise before loading begins.
        this.exercise.animationDrawable = new AnimationDrawable();
        for (String frame : (List<String>) this.exercise.framePaths) {
            try {
                InputStream inStream = this.exercise.context.getAssets().open(frame);
                this.exercise.animationDrawable.addFrame(this.exercise.decodeFrame(inStream), this.exercise.frameDuration);
                inStream.close();
                Log.i("AnimationDrawableExercise", "Load Animation End");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return animationViews[0];
    }

    protected void startAnimation(ImageView animationView) {
        super.onPostExecute(animationView);
        // With no frames loaded nothing is shown or scheduled, so the listener is never told.
        if (this.exercise.animationDrawable.getNumberOfFrames() > 0) {
            this.exercise.animationDrawable.setOneShot(false);
            animationView.setImageDrawable(this.exercise.animationDrawable);
            ((AnimationDrawable) animationView.getDrawable()).start();
            // The stop comes after frames × 1500 ms × repeatCount; for 4 frames and 3 repeats that
            // is 18000 ms.
            AnimationExercise.handler.postDelayed(this.exercise.stopRunnable, this.exercise.animationDrawable.getNumberOfFrames() * this.exercise.frameDuration * this.exercise.repeatCount);
            Log.i("AnimationDrawableExercise", "Start Animation");
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadFrames((ImageView[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        startAnimation((ImageView) result);
    }
}
