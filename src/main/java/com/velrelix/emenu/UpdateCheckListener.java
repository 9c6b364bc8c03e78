/*
 * Receives callbacks from the update library when the version file is downloaded at startup. Only
 * onVersionFileDownFinish acts: it copies its success flag into the shared static
 * AppUpdater.updateEnabled. onVersionFileParse returns no VersionInfo, and every other callback is
 * ignored.
 */
package com.velrelix.emenu;

import com.velrelix.baselib.android.utils.UpdateListener;
import com.velrelix.baselib.android.utils.VersionInfo;

/**
 * 启动时静默下载版本文件的监听器: 下载成功后下次启动即可检查新版本.
 */
final class UpdateCheckListener implements UpdateListener {
	final AppUpdater owner;

	UpdateCheckListener(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onVersionFileDownFinish(boolean success) {
		AppUpdater.updateEnabled = success;
	}

	@Override
	public VersionInfo onVersionFileParse(String file) {
		return null;
	}

	@Override
	public void onCheckNoNewVersion() {
	}

	@Override
	public void onCheckError() {
	}

	@Override
	public void onDownloadFailed() {
	}

	@Override
	public void onDownloadCancel() {
	}

	@Override
	public void onCheckCancel() {
	}

	@Override
	public void onDoActivityFinish() {
	}
}
