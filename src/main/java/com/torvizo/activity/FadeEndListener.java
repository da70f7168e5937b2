/*
 * Handles the end of the activity's fade-out according to animState. State 1 starts the current
 * step's exercise on the static image. State 2 moves stepIndex on and either shows the finished
 * step's last picture until nextStepTask runs or calls advance() at once. State 3 calls advance(),
 * and any other value does nothing.
 */
package com.torvizo.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.animation.Animation;

import com.torvizo.media.ExerciseRecord;

class FadeEndListener implements Animation.AnimationListener {
	final AnimaitionActivity activity;

	FadeEndListener(AnimaitionActivity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		if (activity.animState == 0) {
			return;
		}
		switch (activity.animState) {
		case 1:// 图片淡出后在静态图片上播放当前动作
			if (activity.animations != null
					&& activity.animations.size() > activity.stepIndex) {
				ExerciseRecord vr = (ExerciseRecord) activity.animations
						.get(activity.stepIndex);
				vr.getExercise().start(activity.staticImage, activity.animCallback);
				activity.showAnimImage(false);
			}
			break;
		case 2:
			ExerciseRecord s = (ExerciseRecord) activity.animations
					.get(activity.stepIndex);
			// stepIndex moves on first, so that advance() or nextStepTask starts the next step
			// rather than the finished one.
			activity.stepIndex++;
			// Without a positive lastTime or a lastPicName, the rest is skipped.
			if ((s.getLastTime() <= 0) || TextUtils.isEmpty(s.getLastPicName())) {
				activity.advance();

			} else {
				Drawable d = activity.loadAssetDrawable(s.getLastPicName());
				activity.animImage.setImageDrawable(d);
				activity.handler.postDelayed(activity.nextStepTask,
						s.getLastTime());
				activity.showAnimImage(true);
			}
			break;
		case 3:
			activity.advance();
			break;
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
