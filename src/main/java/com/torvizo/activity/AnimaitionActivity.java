/*
 * Plays an exercise sequence from the asset config named by the "confname" extra, one
 * ExerciseRecord step at a time, in landscape. advance() shows the current step's rest picture,
 * starts its music through soundController and posts fadeOutTask after the rest time. That task
 * fades the picture out, and fadeListener reads animState to decide whether to run the step's
 * exercise, show its last picture or call advance() again. The helper classes share the activity's
 * package-private fields (stepIndex, animState, handler, animations, both image views) with it.
 * When stepIndex reaches the list size, the music stops and the completion dialog opens.
 */
package com.torvizo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvizo.lowfat.R;
import com.torvizo.media.AnimationListener;
import com.torvizo.media.ExerciseRecord;
import com.torvizo.media.MediaPlayerExercise;
import com.torvizo.util.AnimationLoader;

import java.io.IOException;
import java.util.List;

public class AnimaitionActivity extends StatisticsActivity {
	ImageView staticImage;
	int animState;// 淡出动画结束时的处理：1 播放动作，2 显示休息图片，3 进入下一步
	Animation fadeOut;
	ImageView animImage;
	Handler handler;

	/**
	 * Posted by advance() once a step's rest time has passed; it sets animState to 1 and starts
	 * the fade on animImage.
	 */
	private Runnable fadeOutTask = new AnimationStarter(this);

	private Dialog overDialog;

	private String confName;

	/**
	 * Index of the current step in animations; a value equal to the list size means the sequence
	 * is finished, and FadeEndListener is what moves it on.
	 */
	int stepIndex;

	private ExerciseRecord currentStep;

	/**
	 * Passed to each step's exercise when FadeEndListener starts it on staticImage.
	 */
	AnimationListener animCallback = new StartAnimationCallback(this);

	private MediaPlayerExercise soundController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.frameanimactivity);
		initialize();
		advance();
	}

	/**
	 * onPause pauses soundController only while this is true and then clears it; from then on,
	 * onStart plays the step's music through a separate looping MediaPlayer instead.
	 */
	private boolean soundPending = true;// 首次暂停之前为真

	@Override
	protected void onStart() {
		super.onStart();
		if (!soundPending) {
			mediaPlayer = new MediaPlayer();
			try {
				AssetFileDescriptor afd = getAssets().openFd(
						currentStep.getMusicName());

				if (null != afd) {
					// A negative declared length means the descriptor covers the whole file, so no
					// range is passed; otherwise only the asset's offset and length inside the
					// package file are given.
					if (afd.getDeclaredLength() < 0) {
						mediaPlayer.setDataSource(afd.getFileDescriptor());
					} else {
						mediaPlayer.setDataSource(afd.getFileDescriptor(),
								afd.getStartOffset(),
								afd.getDeclaredLength());
					}
					// The descriptor is closed once setDataSource has it, and the track loops
					// until onPause stops and releases the player.
					afd.close();
					mediaPlayer.setLooping(true);
					mediaPlayer.prepare();
					mediaPlayer.start();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private MediaPlayer mediaPlayer;

	/**
	 * Maps "confname" to confIndex by its position in configFiles; confIndex keeps 0 when no entry
	 * matches. With no intent, none of the views, sounds or dialog are set up.
	 */
	private void initialize() {
		stepIndex = 0;
		handler = new Handler();
		Intent intent = getIntent();
		if (null != intent) {
			confName = intent.getStringExtra("confname");
			for (int i = 0; i < configFiles.length; i++) {
				if (configFiles[i].equals(confName)) {
					confIndex = i;
					break;
				}
			}
			try {
				// A failed load leaves animations null, so advance() then returns without doing
				// anything.
				animations = AnimationLoader.loadSequenceAnimations(this,
						confName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			staticImage = (ImageView) this.findViewById(R.id.iv);
			animImage = (ImageView) this.findViewById(R.id.iv_rest);
			soundController = new MediaPlayerExercise(
					getApplicationContext());

			soundController.setLooping(true);

			fadeOut = AnimationUtils.loadAnimation(this,
					android.R.anim.fade_out);
			// Every fade end goes to fadeListener, which is what moves the step sequence forward.
			fadeOut.setAnimationListener(fadeListener);

			fadeOut.setFillBefore(true);
			overDialog = createOverDialog();
		}

	}

	/**
	 * Time of the previous back press in milliseconds; starting at 0 makes the first press only
	 * show the hint.
	 */
	private long lastBackPress = 0;
	private Animation.AnimationListener fadeListener = new FadeEndListener(this);

	/**
	 * An IOException is printed and null is returned, which clears whatever view the result is set
	 * on.
	 */
	Drawable loadAssetDrawable(String path) {
		Drawable drawable = null;
		try {
			drawable = AnimationLoader.decodeScaledDrawable(getApplicationContext()
					.getAssets().open(path));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;

	}

	List animations;
	int confIndex;

	/**
	 * An index past the list size, or a null list, does nothing. An index equal to the size ends
	 * the sequence. Otherwise the step needs both a positive rest time and a rest picture; without
	 * either it returns with nothing posted.
	 */
	final void advance() {
		// 不循环，播放动画序列直到播放完毕
		if (null == animations || animations.size() < this.stepIndex) {
			return;
		} else if (animations.size() == this.stepIndex) {
			// The onStart player is stopped only inside this check, so both depend on
			// soundController still reporting looping, which initialize sets.
			if (soundController != null && soundController.isLooping()) {
				soundController.stop();
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
			}

			com.umeng.analytics.MobclickAgent.onEvent(this, "AnimationComplete", confName);
			overDialog.show();
			return;
		}
		currentStep = (ExerciseRecord) animations.get(this.stepIndex);
		if (currentStep.getRestTime() <= 0
				|| TextUtils.isEmpty(currentStep.getRestPicName())) {
			return;
		}
		Drawable d = loadAssetDrawable(currentStep.getRestPicName());
		animImage.setImageDrawable(d);
		// The branch follows soundController's looping flag, which initialize sets to true.
		if (soundController.isLooping()) {
			soundController.switchMusic(currentStep.getMusicName());
		} else {
			soundController.play(currentStep.getMusicName());
		}
		handler.postDelayed(fadeOutTask, currentStep.getRestTime());
		this.showAnimImage(true);
		return;

	}

	/**
	 * Whichever view is hidden also has its drawable cleared: staticImage when show is true,
	 * animImage otherwise. Nothing happens until both views are bound.
	 */
	void showAnimImage(boolean show) {
		if (animImage != null && staticImage != null) {
			if (show) {
				animImage.setVisibility(View.VISIBLE);
				staticImage.setVisibility(View.INVISIBLE);
				staticImage.setImageDrawable(null);

			} else {
				animImage.setVisibility(View.INVISIBLE);
				staticImage.setVisibility(View.VISIBLE);
				animImage.setImageDrawable(null);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Only a second press within 2000 ms exits. For example, presses at 0 and 1500 ms exit,
		// but presses at 0 and 2500 ms show the hint both times.
		if (System.currentTimeMillis() - lastBackPress > 2000) {
			Toast.makeText(this, "再按一次返回键退出", 2000).show();
		} else {
			super.onBackPressed();
		}
		lastBackPress = System.currentTimeMillis();
	}

	/**
	 * Built once in initialize. Both buttons share dialogClickListener, and any dismissal runs
	 * DismissFinishListener.
	 */
	private Dialog createOverDialog() {
		Dialog dialog = new Dialog(this, R.style.dialog);
		Window dialogwindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogwindow.getAttributes();
		// x and y are pixel offsets from the position the window's gravity gives.
		lp.x = 30;
		lp.y = 20;

		dialogwindow.setAttributes(lp);
		// FORCE_NOT_FULLSCREEN is in the mask but not in the flags, so it is cleared while
		// FULLSCREEN is set.
		dialogwindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		dialogwindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		View view = View.inflate(this, R.layout.animoverdialog, null);
		dialog.setContentView(view);
		dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

		view.findViewById(R.id.btn_closedia).setOnClickListener(
				dialogClickListener);
		view.findViewById(R.id.btn_finish).setOnClickListener(
				dialogClickListener);
		dialog.setOnDismissListener(new DismissFinishListener(this));
		return dialog;
	}

	private android.view.View.OnClickListener dialogClickListener = new ControlClickListener(
			this);

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Drops the pending fade and next-step tasks so that none of them runs after destruction.
		handler.removeCallbacksAndMessages(null);
		soundController.release();
	}

	/**
	 * The position of the matching name becomes confIndex.
	 */
	final String[] configFiles = { "frameanimconfi1.json",
			"frameanimconfi2.json", "frameanimconfi3.json",
			"frameanimconfi4.json" };

	@Override
	protected void onPause() {

		super.onPause();
		// The player is released and nulled so that onStart builds a fresh one on return.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (soundPending) {
			soundController.pause();
		}

		soundPending = false;
	}

	/**
	 * Posted by FadeEndListener after a finished step's last-picture time.
	 */
	Runnable nextStepTask = new StartRestAnimationTask(this);
}
