/*
 * Positive-button handler that dismisses the dialog and starts BizDataDownloader. As the
 * downloader's DownloadCallback, it then resumes AppUpdater's update thread in onDone.
 */
package com.velrelix.emenu;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.BizDataDownloader;
import com.velrelix.emenu.bizdata.DownloadCallback;
import com.velrelix.emenu.exlib.DialogHostActivity;

/**
 * "是": 下载演示数据; 下载窗口关闭后继续初始化.
 */
final class BizDataDownloadClickListener implements DialogInterface.OnClickListener, DownloadCallback {
	final AppUpdater owner;

	BizDataDownloadClickListener(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// owner.context is cast to DialogHostActivity to host the download dialog, so it must be
		// an activity implementing that interface.
		new BizDataDownloader(owner.context, (DialogHostActivity) owner.context, "", true, this).startUpdate();
	}

	@Override
	public void onDone() {
		owner.startUpdateThread();
	}
}
