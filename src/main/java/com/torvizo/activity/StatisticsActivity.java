/*
 * Base activity that reports each pause and resume to the MobclickAgent analytics agent;
 * subclasses overriding these methods must call super to keep the reports.
 */
package com.torvizo.activity;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class StatisticsActivity extends Activity {
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
