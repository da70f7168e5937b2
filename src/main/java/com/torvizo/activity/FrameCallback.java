/*
 * Single hook run after a frame animation stops, implemented by DelayedFrameCallback.
 */
package com.torvizo.activity;

interface FrameCallback {
	void execute();
}
