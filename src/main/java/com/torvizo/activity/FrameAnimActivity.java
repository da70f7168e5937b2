/*
 * Plays a config's groups as looping frame animations, one AnimParameters item at a time. onCreate
 * loads the items and plays the first. playItem puts the item's frames on frameView, first showing
 * a rest picture for 6000 ms when showRest is set, then posts a completion task timed to the
 * frames' total length times the repeat count. Items in the same team post FrameAnimCompletionTask
 * and keep the current music. Other items post StopAndCallbackRunnable, start their own music and
 * set showRest again. nextItem builds the drawable for the following item.
 */
package com.torvizo.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.torvizo.lowfat.R;
import com.torvizo.media.AnimParameters;
import com.torvizo.util.AnimationLoader;

import java.io.IOException;
import java.util.List;

public class FrameAnimActivity extends StatisticsActivity {
	List items;
	long duration;
	boolean showRest = true;
	private String soundFile;
	Handler handler = new Handler();
	private int loopCount;
	private int totalDuration;
	int itemIndex = 0;
	private boolean looping = false;
	Drawable itemDrawable;
	AnimationDrawable frameAnimation;
	FrameCallback callback;
	MediaPlayer mediaP;
	ImageView frameView;
	ImageView restView;

	/**
	 * With its callback removed, the finished drawable no longer invalidates a view.
	 */
	private void clearCallback(AnimParameters item) {
		AnimationDrawable dl = item.getAnimationDrawable();
		dl.setCallback(null);
	}

	private void bindViews() {
		frameView = (ImageView) this.findViewById(R.id.iv);
		restView = (ImageView) this.findViewById(R.id.iv_rest);

	}

	private void initCallback() {
		callback = new DelayedFrameCallback(this);
	}

	/**
	 * Moves itemIndex past the current item and detaches that item's drawable. If another item
	 * follows, it builds a looping drawable from that item's frame assets at 1500 ms each; after
	 * the last item it returns null. A frame whose asset fails to open is left out.
	 */
	final AnimParameters nextItem() {
		AnimParameters tmp = (AnimParameters) items.get(itemIndex++);
		clearCallback(tmp);
		if (items.size() > itemIndex) {

			tmp = (AnimParameters) items.get(itemIndex);
			AnimationDrawable frameA = new AnimationDrawable();
			for (int i = 0; i < tmp.getAnimations().size(); i++) {// 逐帧处理
				try {// 加到队列中
					frameA.addFrame(

							AnimationLoader.decodeScaledDrawable(
									this.getApplication().getAssets()
											.open((String) tmp.getAnimations().get(i))),
									1500);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			// Frames repeat indefinitely, so the timer posted by playItem, not the drawable, ends
			// an item.
			frameA.setOneShot(false);

			tmp.setAnimationDrawable(frameA);
			return tmp;
		}
		return null;
	}

	/**
	 * Nulling both fields makes a repeated call a no-op.
	 */
	public void stopAnimation() {
		if (frameAnimation != null) {
			frameAnimation.stop();
		}
		if (mediaP != null) {
			mediaP.stop();
			mediaP.release();
		}
		mediaP = null;
		frameAnimation = null;
	}

	public void playItem(AnimParameters item, FrameCallback callback) {
		duration = item.getRestTime();
		itemDrawable = item.getRestPic();
		soundFile = item.getMusicName();
		loopCount = item.getRepeatNum();
		boolean last = item.isGroupLastOne();
		frameView.setImageDrawable(item.getAnimationDrawable());

		// The drawable just set is read back, so the item's drawable must be an AnimationDrawable.
		frameAnimation = (AnimationDrawable) frameView.getDrawable();

		long initialDelay = 0;
		if (showRest) {
			showRest = false;
			restView.setVisibility(View.VISIBLE);
			restView.setImageResource(R.drawable.rest10);
			// A rest delays both the fade task and the completion task by 6000 ms.
			initialDelay = 6000;
		}
		// Runs after initialDelay, which is 0 when no rest picture is shown.
		handler.postDelayed(new FadeOutRunnable(this), initialDelay);

		// Completion fires totalDuration * loopCount after the rest picture. For example, 4 frames
		// of 1500 ms repeated 3 times fire 18000 ms after it.
		totalDuration = 0;
		for (int i = 0; i < frameAnimation.getNumberOfFrames(); i++) {
			totalDuration += frameAnimation.getDuration(i);
		}
		// A same-team item leaves mediaP untouched and passes the last-in-group flag to the
		// completion task.
		if (item.isSameTeam()) {
			looping = true;
			handler.postDelayed(new FrameAnimCompletionTask(this, last,
					callback), initialDelay + totalDuration * loopCount);
		} else {
			looping = false;
			if (mediaP != null) {
				mediaP.stop();
			}

			handler.postDelayed(new StopAndCallbackRunnable(this, callback),
					initialDelay + totalDuration * loopCount);
		}
		// if this doesn't loop:
		if (!looping) {
			try {
				if (mediaP != null) {
					mediaP.stop();
					mediaP.release();
				}
				// Set here, so the following item opens with a rest picture.
				showRest = true;
				mediaP = new MediaPlayer();
				AssetFileDescriptor afd = null;
				try {
					afd = getAssets().openFd(soundFile);
					if (null == afd) {
						return;
					}
					if (afd.getDeclaredLength() < 0) {
						mediaP.setDataSource(afd.getFileDescriptor());
					} else {
						mediaP.setDataSource(afd.getFileDescriptor(),
								afd.getStartOffset(),
								afd.getDeclaredLength());
					}
				} catch (Exception e) {

				} finally {
					if (afd != null) {
						afd.close();
					}
				}
				// This player is not set to loop, so MusicLoopCompletionListener decides what
				// happens when the track ends.
				mediaP
						.setOnCompletionListener(new MusicLoopCompletionListener(
								this));// 设置当播放完成时执行的动作
				mediaP.prepare();
				mediaP.start();
				// 开始播放
				Log.i("tag", "开启了音乐");

			} catch (Exception e) {
				// If the data source could not be set, prepare throws here and mediaP stays
				// created but not started.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Removes every pending task, including the completion and fade tasks from playItem.
	 */
	public void cancelPending() {
		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.frameanimactivity);
		bindViews();

		initCallback();
		Intent intent = getIntent();
		if (null != intent) {
			String conf = intent.getStringExtra("confname");
			try {
				items = AnimationLoader.loadAnimationGroups(this, conf);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Playback starts only for a non-empty, loaded list.
			if (items != null && items.size() > 0) {
				playItem((AnimParameters) items.get(0), callback);
			}
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		this.stopAnimation();
		this.cancelPending();
	}
}
