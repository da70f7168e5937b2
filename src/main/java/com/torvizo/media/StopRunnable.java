package com.torvizo.media;

/**
 * Posted with a delay by FrameLoadTask so the animation ends after its planned length.
 */
class StopRunnable implements Runnable {
    final AnimationExercise muteStop;

    StopRunnable(AnimationExercise animationDrawableExercise) {
        this.muteStop = animationDrawableExercise;
    }

    @Override
    public void run() {
        this.muteStop.stop();
    }
}
