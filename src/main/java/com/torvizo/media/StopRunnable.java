/*
 * Calls AnimationExercise.stop() when the delay posted by FrameLoadTask runs out.
 */
package com.torvizo.media;

class StopRunnable implements Runnable {
    final AnimationExercise exercise;

    StopRunnable(AnimationExercise exercise) {
        this.exercise = exercise;
    }

    @Override
    public void run() {
        this.exercise.stop();
    }
}
