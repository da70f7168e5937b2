/*
 * Maps status codes from DownloadThread to dialog updates: 0 shows a toast and installs after 2 s,
 * 1 shows the progress percent, 2 shows completion then dismisses and installs after 3 s, 3 shows
 * a wait toast, -1 shows the error text.
 */
package com.torvizo.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class DownloadHandler extends Handler {

	final DownloadDialogController controller;

	DownloadHandler(DownloadDialogController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			controller.progressText.setVisibility(View.VISIBLE);
			switch (msg.what) {
			case 0:// 已经存在
				Toast.makeText(controller.context, "安装包已存在，安装中",
						Toast.LENGTH_SHORT).show();
				controller.handler.postDelayed(new InstallAppRunnable(this),
						2000);
				break;
			case 1:// 进行中
				// Multiplying before dividing keeps the fraction, so 512000 of 2048000 bytes gives
				// 25; totalSize is positive because the thread only sends 1 after checking it.
				int process = (int) (controller.downloadedSize * 100 / controller.totalSize);
				controller.progressText.setText("加载中  " + process + "%");
				break;
			case 2:
				controller.progressText.setText("文件下载完成，准备安装....");
				controller.handler.postDelayed(new DismissAndInstallRunnable(this),
						3000);
				break;
			case 3:
				Toast.makeText(controller.context, "正在加载中，请耐心等待",
						Toast.LENGTH_SHORT).show();
				break;
			case -1:
				// The text comes from the "error" extra, which holds the exception message and may
				// be null.
				String error = msg.getData().getString("error");
				controller.progressText.setText("文件下载失败：" + error);
				break;
			}
		}
		super.handleMessage(msg);
	}
}
