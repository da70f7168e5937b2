/*
 * Callback that AnimationExercise.stop() runs on every call while one is set.
 */
package com.torvizo.media;

public interface AnimationListener {
    void onFinished();
}
