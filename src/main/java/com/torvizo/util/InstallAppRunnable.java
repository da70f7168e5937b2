/*
 * Installs the APK already present at the controller's filePath; DownloadHandler posts it two
 * seconds after status 0.
 */
package com.torvizo.util;

class InstallAppRunnable implements Runnable {

	final DownloadHandler parent;

	InstallAppRunnable(DownloadHandler parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		ApkInstaller.install(parent.controller.filePath,
				parent.controller.context);
	}
}
