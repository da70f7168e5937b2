/*
 * Builds a view intent for the APK at the given path, typed as an Android package archive, and
 * starts the system installer with it in a new task.
 */
package com.torvizo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a saved APK file to the system installer.
 */
public class ApkInstaller {
	public static void install(String path, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)),
				"application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
