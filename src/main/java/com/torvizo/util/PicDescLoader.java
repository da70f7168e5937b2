/*
 * Loads a JSON array asset of picture entries into GroupItem objects, each built from its desc and
 * picName fields, in file order.
 */
package com.torvizo.util;

import android.content.Context;

import com.torvizo.media.GroupItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicDescLoader {
	public static List loadPicDescList(Context context, String confName)
			throws IOException, JSONException {
		List itemList = new ArrayList();
		String json = readAssetAsString(context, confName);
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			// A non-object element makes the cast throw ClassCastException, and a missing field
			// throws JSONException.
			JSONObject obj = (JSONObject) array.get(i);
			String picName = obj.getString("picName");
			String des = obj.getString("desc");
			GroupItem item = new GroupItem(des, picName);
			itemList.add(item);
		}
		return itemList;
	}

	/**
	 * Reads the asset in 1024-byte chunks, copying only the bytes read, and decodes the result
	 * with the platform default charset.
	 */
	public static String readAssetAsString(Context context, String fileName)
			throws IOException {
		InputStream is = context.getAssets().open(fileName);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = is.read(buffer)) != -1) {
			bytes.write(buffer, 0, len);
		}
		is.close();
		return bytes.toString();
	}
}
