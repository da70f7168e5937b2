/*
 * Reopens AnimaitionActivity from LoadingActivity, reusing the loading screen's intent field so
 * its extras carry over, then closes the loading screen.
 */
package com.torvizo.activity;

class ReturnToAnimationRunnable implements Runnable {
	final LoadingActivity activity;

	ReturnToAnimationRunnable(LoadingActivity activity) {
		this.activity = activity;
    }

    @Override
    public void run() {
        activity.intent.setClass(activity, AnimaitionActivity.class);
        activity.startActivity(activity.intent);
        activity.finish();
    }
}
