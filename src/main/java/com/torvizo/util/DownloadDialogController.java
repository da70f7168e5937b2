/*
 * A single shared controller holds the download dialog, its progress text and the download state.
 * DownloadThread writes sizes and status codes into it from a background thread, and
 * DownloadHandler turns those codes into UI updates.
 */
package com.torvizo.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

public class DownloadDialogController {
	/**
	 * Created eagerly; with() rebinds dialog and text on every call, so only the latest dialog
	 * receives updates.
	 */
	static private DownloadDialogController sInstance = new DownloadDialogController();
	TextView progressText;
	long downloadedSize;
	long totalSize;
	/**
	 * A Handler built without a Looper binds to the thread that first loads this class, which must
	 * have a looper.
	 */
	Handler handler = new DownloadHandler(this);
	Dialog dialog;
	Context context;
	String fileName;
	String filePath;
	boolean downloading = false;
	
	private DownloadDialogController() {
	}
	
	public static DownloadDialogController with(Dialog dialog,TextView progressText) {
		sInstance.dialog = dialog;
		sInstance.progressText = progressText;
		return sInstance;
	}
	
	final void sendStatus(int status) {
		Message msg = new Message();
		msg.what = status;
		handler.sendMessage(msg);
	}
	
	public void startDownload(String uri, String path, Context context) {
		// A non-zero downloadedSize means a download ran earlier or is running, so status 3 shows
		// the wait toast before the new thread starts.
		if(downloadedSize != 0) {
			progressText.setVisibility(View.VISIBLE);
			sendStatus(3);
		} 
		this.context = context;
		// fileName is the part after the last slash, so "a/b/app.apk" gives "app.apk", which
		// DownloadThread joins to the save directory.
		fileName = uri.substring(uri.lastIndexOf("/")+1);
		new DownloadThread(sInstance,uri,path, context).start();
	}
}
