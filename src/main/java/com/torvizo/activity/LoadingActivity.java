/*
 * Shows a loading screen titled after the config named in "confname", then runs
 * ReturnToAnimationRunnable after 3000 ms. An empty or missing name finishes the activity at once.
 * A name that is not in configFiles leaves the title as the layout sets it. A back press removes
 * the pending task, so it does not run after the user has left.
 */
package com.torvizo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.torvizo.lowfat.R;

public class LoadingActivity extends StatisticsActivity {

	private Handler handler;

	Intent intent;

	private final String[] configFiles = { "frameanimconfi1.json",
			"frameanimconfi2.json", "frameanimconfi3.json",
			"frameanimconfi4.json" };
	/**
	 * Matched to configFiles by index.
	 */
	private final String[] configTitles = { "最有效腹肌锻炼", "6块腹肌锻炼操",
			"经典腹部锻炼法", "完美线条养成法" };
	private Runnable finishTask = new ReturnToAnimationRunnable(this);
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		handler.removeCallbacks(finishTask);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		handler = new Handler();
		intent = getIntent();
		String confName = intent.getStringExtra("confname");
		if (TextUtils.isEmpty(confName)) {
			finish();
		} else {
			TextView tv = (TextView) findViewById(R.id.iv_loading_title);
			for (int i = 0; i < configFiles.length; i++) {
				if (configFiles[i].equals(confName)) {
					tv.setText(configTitles[i]);
					break;
				}
			}
			handler.postDelayed(finishTask, 3000);
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

}
