/*
 * Handles the two control buttons of an AnimaitionActivity: one moves to the next config file and
 * reopens it through LoadingActivity, the other just closes the activity.
 */
package com.torvizo.activity;

import android.content.Intent;
import android.view.View;

import com.torvizo.lowfat.R;

class ControlClickListener implements View.OnClickListener {
	final AnimaitionActivity activity;

	ControlClickListener(AnimaitionActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_closedia:
                // Advances confIndex and wraps to 0 after the last entry; with 3 files, index 1
                // becomes 2 and index 2 becomes 0.
                if (activity.configFiles.length - 1 > activity.confIndex) {
                    activity.confIndex++;
                } else {
                    activity.confIndex = 0;
                }
                // The chosen file name travels as the "confname" extra, and finishing removes the
                // current screen so back does not return to it.
                Intent intent = new Intent();
                intent.putExtra("confname", activity.configFiles[activity.confIndex]);
                intent.setClass(activity, LoadingActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.btn_finish:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
