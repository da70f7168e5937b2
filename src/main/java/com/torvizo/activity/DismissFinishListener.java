/*
 * Closes the AnimaitionActivity when its dialog is dismissed.
 */
package com.torvizo.activity;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnDismissListener {
	final AnimaitionActivity activity;

	DismissFinishListener(AnimaitionActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The isFinishing check skips finish when the activity is already closing.
        if (!activity.isFinishing()) activity.finish();
    }
}
