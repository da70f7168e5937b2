/*
 * Downloads one file on a background thread into saveDir under the controller's fileName,
 * publishing sizes on the shared controller and status codes through sendStatus. A file already
 * present with the expected length is not fetched again, and the downloading flag keeps a second
 * thread from writing while one runs. Any exception, including an unknown length or a null stream,
 * is reported as status -1 with its message.
 */
package com.torvizo.util;

import android.content.Context;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class DownloadThread extends Thread {

	final DownloadDialogController controller;
	private final Context context;
	private final String saveDir;
	private final String url;

	DownloadThread(DownloadDialogController controller, String url,
			String saveDir, Context context) {
		this.controller = controller;
		this.url = url;
		this.saveDir = saveDir;
		this.context = context;
	}

	@Override
	public void run() {
		// Marks that this thread claimed the downloading flag, so only it clears the flag on
		// failure.
		boolean started = false;
		FileOutputStream fos = null;
		try {
			URL uri = new URL(url);
			// 构造URL
			URLConnection con = uri.openConnection();
			// 打开连接
			con.connect();
			InputStream is = con.getInputStream();
			// getContentLength returns -1 when the length is unknown, which the check below turns
			// into an error.
			controller.totalSize = con.getContentLength();
			if (controller.totalSize > 0) {
				if (is != null) {
					// apk文件路径
					controller.filePath = saveDir + "/" + controller.fileName;
					File apkFile = new File(controller.filePath);
					// A 2048000-byte file on disk for a 2048000-byte download counts as present
					// and is installed without fetching.
					if (apkFile.exists()
							&& apkFile.length() == controller.totalSize) {// 已经存在apk
						controller.sendStatus(0);// 回调通知界面，准备安装
						is.close();
					} else {
						// A thread that finds the flag set just reports status 3 and closes its
						// stream.
						if (!controller.downloading) {
							controller.downloading = true;
							started = true;
							MobclickAgent.onEvent(context,"RecommendApp_Download");
							fos = new FileOutputStream(apkFile);
							controller.downloadedSize = 0;
							byte[] buff = new byte[1024];
							int reading = 0;
							while ((reading = is.read(buff)) != -1) {
								fos.write(buff, 0, reading);
								controller.downloadedSize += reading;
								fos.flush();
								// One progress message per chunk of up to 1024 bytes, so a 2 MB
								// file posts about 2000 updates.
								controller.sendStatus(1);
							}
							fos.flush();
							fos.close();
							is.close();
							controller.sendStatus(2);
						} else {
							controller.sendStatus(3);
							is.close();
						}
					}
				} else {
					throw new RuntimeException("stream is null");
				}
			} else {
				throw new RuntimeException("无法获知文件大小 ");
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException closeError) {
					closeError.printStackTrace();
				}
			}
			// A download this thread began may start again; the dialog shows the failure.
			if (started) {
				controller.downloading = false;
				controller.downloadedSize = 0;
			}
			Message msg = new Message();
			msg.what = -1;
			msg.getData().putString("error", e.getMessage());
			controller.handler.sendMessage(msg);
		}
	}
}
