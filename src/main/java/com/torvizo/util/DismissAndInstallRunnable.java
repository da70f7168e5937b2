/*
 * Closes the download dialog and then installs the APK at the controller's filePath;
 * DownloadHandler posts it after a completed download.
 */
package com.torvizo.util;

class DismissAndInstallRunnable implements Runnable {
	final DownloadHandler parent;

	DismissAndInstallRunnable(DownloadHandler parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.controller.dialog.dismiss();
		ApkInstaller.install(parent.controller.filePath,
				parent.controller.context);
	}
}
