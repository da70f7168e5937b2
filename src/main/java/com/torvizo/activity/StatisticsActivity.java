package com.torvizo.activity;

import android.app.Activity;

import com.umeng.a.f;

public class StatisticsActivity extends Activity {
	@Override
	protected void onPause() {
		super.onPause();
		f.a(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		f.onResume(this);
	}
}
