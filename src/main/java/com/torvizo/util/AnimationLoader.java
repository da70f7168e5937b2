/*
 * Reads JSON config assets into lists of animation descriptions and decodes asset images scaled
 * down to the screen size. loadAnimationGroups builds AnimParameters, decoding frames just for the
 * first group into a looping AnimationDrawable and keeping only picture names for later groups.
 * loadSequenceAnimations builds ExerciseRecord objects, each with an AnimationExercise, and
 * decodes no images itself. Both store their context in appContext, which decodeScaledDrawable
 * reads for the window size, so a loader must run before any decode.
 */
package com.torvizo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import com.torvizo.media.AnimParameters;
import com.torvizo.media.AnimationExercise;
import com.torvizo.media.ExerciseRecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimationLoader {

	/**
	 * Set by both loaders and read by decodeScaledDrawable to get the display size.
	 */
	private static Context appContext;

	/**
	 * Decodes in two passes over one stream: bounds only first, then pixels with a whole-number
	 * sample size derived from image size divided by screen size.
	 */
	public static Drawable decodeScaledDrawable(InputStream is) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Marking with an unlimited read limit lets reset rewind to the start after the bounds
        // pass; the stream must support mark.
        is.mark(Integer.MAX_VALUE);
        BitmapFactory.decodeStream(is, null, options);
        is.reset();
        int height = options.outHeight;
        int width = options.outWidth;
        WindowManager wm = (WindowManager) appContext
        		.getSystemService(Context.WINDOW_SERVICE);
		int defaultHeight = wm.getDefaultDisplay().getHeight();
		int defaultWidth = wm.getDefaultDisplay().getWidth();
		// Integer division truncates; a 1000x4000 picture on a 1080x1920 screen gives widthRatio 0
		// and heightRatio 2, so sample becomes 2.
		int widthRatio = width / defaultWidth;
		int heightRatio = height / defaultHeight;
		// the larger ratio wins; when both are below 1 the picture keeps its full size
		int sample = 1;
		if (widthRatio < heightRatio) {
			sample = heightRatio;
		} else if (widthRatio >= 1) {
			sample = widthRatio;
		}
		// A sample of 2 halves each side; BitmapFactory may round other values down to a power of
		// two.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap normalBitmap = BitmapFactory.decodeStream(is, null, options);
		return new BitmapDrawable(normalBitmap);
	}

	/**
	 * Parses the config asset as a JSON array of groups, each needing picsName, musicName,
	 * repeatNum, isSameTeam, isGroupLastOne, restTime and restPicName, or a getter throws
	 * JSONException; returns one AnimParameters per group in file order.
	 */
	public static List loadAnimationGroups(Context context, String confName)
			throws IOException, JSONException {
		appContext = context;
		List convertList = new ArrayList();
		try {
			String jsonAnimation = readAssetText(context, confName);
			JSONArray animationGroups = new JSONArray(jsonAnimation);
			for (int i = 0; i < animationGroups.length(); i++) {
				JSONObject animationGroup = animationGroups.getJSONObject(i);
				JSONArray picNameArray = animationGroup
						.getJSONArray("picsName");
				// A new AnimationDrawable is made for every group, but only the first group's one
				// receives frames and is kept.
				AnimationDrawable frameAnimation = new AnimationDrawable();
				List picNameList = new ArrayList();
				for (int j = 0; j < picNameArray.length(); j++) {
					String picName = picNameArray.getString(j);
					picNameList.add(picName);
					// Only the first group decodes its frames here, each shown for 1500 ms in a
					// loop; later groups keep just the names.
					if (i == 0) {
						InputStream is = context.getAssets().open(picName);
						Drawable drawable = decodeScaledDrawable(is);
						is.close();
						frameAnimation.addFrame(drawable, 1500);
						frameAnimation.setOneShot(false);
					}
				}

				String musicName = animationGroup.getString("musicName");
				int repeatNum = animationGroup.getInt("repeatNum");
				boolean isSameTeam = animationGroup.getBoolean("isSameTeam");
				boolean isGroupLastOne = animationGroup
						.getBoolean("isGroupLastOne");
				long restAfterFinish = animationGroup.getLong("restTime");
				String restPicName = animationGroup.getString("restPicName");
				// The rest image is decoded for every group, not just the first.
				InputStream restIs = context.getAssets().open(restPicName);
				Drawable restImage = decodeScaledDrawable(restIs);
				restIs.close();
				// The first group gets the ready AnimationDrawable; every later group gets its
				// list of picture names instead.
				if (i == 0) {
					convertList.add(new AnimParameters(frameAnimation,
							musicName, repeatNum, isSameTeam, isGroupLastOne,
							restAfterFinish, restImage));
				} else {
					convertList.add(new AnimParameters(picNameList, musicName,
							repeatNum, isSameTeam, isGroupLastOne,
							restAfterFinish, restImage));
				}
			}
		} catch (JSONException e) {
			// Logged and rethrown, so callers still see the JSONException; IOException from
			// opening assets passes through uncaught.
			e.printStackTrace();
			throw e;
		}
		return convertList;
	}

	/**
	 * Same walk over the config as loadAnimationGroups, but each group also needs lastTime and
	 * lastPicName; rest and last pictures stay as names, and each record gets an AnimationExercise
	 * built from the picture names and repeatNum.
	 */
	public static List loadSequenceAnimations(Context context, String confName)
			throws IOException, JSONException {
		appContext = context;
		List convertList = new ArrayList();
		try {
			String jsonAnimation = readAssetText(context, confName);
			JSONArray animationGroups = new JSONArray(jsonAnimation);
			for (int i = 0; i < animationGroups.length(); i++) {
				JSONObject animationGroup = animationGroups.getJSONObject(i);
				JSONArray picNameArray = animationGroup
						.getJSONArray("picsName");
				List picNameList = new ArrayList();
				for (int j = 0; j < picNameArray.length(); j++) {
					String picName = picNameArray.getString(j);
					picNameList.add(picName);
				}
				String musicName = animationGroup.getString("musicName");
				int repeatNum = animationGroup.getInt("repeatNum");
				boolean isSameTeam = animationGroup.getBoolean("isSameTeam");
				boolean isGroupLastOne = animationGroup
						.getBoolean("isGroupLastOne");
				long restAfterFinish = animationGroup.getLong("restTime");
				String restPicName = animationGroup.getString("restPicName");
				long finalAfterFinish = animationGroup.getLong("lastTime");
				String finalPicName = animationGroup.getString("lastPicName");
				ExerciseRecord item = new ExerciseRecord(
						musicName,
						repeatNum,
						isSameTeam,
						isGroupLastOne,
						restAfterFinish,
						restPicName,
						finalAfterFinish,
						finalPicName,
						new AnimationExercise(context, picNameList, repeatNum));
				convertList.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}
		return convertList;
	}

	/**
	 * Reads the whole asset into memory and converts it with the platform default charset;
	 * failures are logged and rethrown, and precise rethrow lets the method still declare only
	 * IOException.
	 */
	private static String readAssetText(Context context, String confName)
			throws IOException {
		String content = "";
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			InputStream is = context.getAssets().open(confName);
			byte[] buff = new byte[1024];
			int n;
			// Copies just n bytes of each read, so a short final chunk is not padded.
			while ((n = is.read(buff)) != -1) {
				bytes.write(buff, 0, n);
			}
			is.close();
			content = bytes.toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return content;
	}
}
