/*
 * Plays a looping frame animation built from asset images in an ImageView and stops it after a
 * computed time. start() hands the view to a FrameLoadTask, which decodes each path in framePaths
 * into a frame shown for frameDuration milliseconds. The task then starts the drawable and posts
 * stopRunnable on the shared handler. stop() cancels that post, stops and drops the drawable, and
 * tells the listener.
 */
package com.torvizo.media;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AnimationExercise {
    /**
     * Shared by all instances and bound to the looper of the thread that first loads this class;
     * stopRunnable runs there.
     */
    static Handler handler = new Handler();
    AnimationDrawable animationDrawable;
    Context context;
    List framePaths;
    final int frameDuration = 1500;
    private AnimationListener listener;
    private FrameLoadTask loadTask;
    int repeatCount;
    private final String tag = "AnimationDrawableExercise";
    Runnable stopRunnable = new StopRunnable(this);

    public AnimationExercise(Context context, List framePaths, int repeatCount) {
        this.context = context;
        this.framePaths = framePaths;
        this.repeatCount = repeatCount;
        this.loadTask = new FrameLoadTask(this);
    }

    /**
     * First reads only the image bounds, then goes back to the start of the stream and decodes
     * with a sample size taken from the image-to-screen ratio.
     */
    final Drawable decodeFrame(InputStream inputStream) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        inputStream.mark(Integer.MAX_VALUE);
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.reset();
        int height = options.outHeight;
        int outWidth = options.outWidth;
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Integer division gives image-to-screen ratios. For a 2160x3840 image on a 1080x1920
        // screen both ratios are 2, so every second pixel is kept. A 500x800 image gives 0 and 0
        // and falls to the minimum of 1.
        height /= wm.getDefaultDisplay().getHeight();
        int scale = outWidth / wm.getDefaultDisplay().getWidth();
        // Sample down by the larger of the width and height ratios to the screen
        if (scale < height) {
            scale = height;
        } else if (scale < 1) {
            scale = 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return new BitmapDrawable(BitmapFactory.decodeStream(inputStream, null, options));
    }

    /**
     * Returns without loading for a null or empty list, and keeps the listener only when loading
     * starts. The single loadTask can execute once, so a second call throws IllegalStateException.
     */
    public void start(ImageView animationView, AnimationListener listener) {
        if (this.framePaths != null && this.framePaths.size() > 0) {
            this.listener = listener;
            Log.i("AnimationDrawableExercise", "Load Animation Start");
            this.loadTask.execute(new ImageView[]{animationView});
        }
    }

    public boolean isPlaying() {
        return this.animationDrawable != null && this.animationDrawable.isRunning();
    }

    /**
     * The listener is told even when nothing was playing. A stop that is still planned is dropped.
     */
    public void stop() {
        handler.removeCallbacks(this.stopRunnable);
        if (isPlaying()) {
            Log.i("AnimationDrawableExercise", "Stop Animation");
            this.animationDrawable.stop();
            // Clears the drawable's callback so it no longer asks the view to redraw.
            this.animationDrawable.setCallback(null);
            this.animationDrawable = null;
        }
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }
}
