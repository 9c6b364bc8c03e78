/*
 * Dismisses the dialog and resumes AppUpdater's initialization without a download, the counterpart
 * of BizDataDownloadClickListener.
 */
package com.velrelix.emenu;

import android.content.DialogInterface;

/**
 * "否": 不下载演示数据, 直接继续初始化.
 */
final class ResetDataClickListener implements DialogInterface.OnClickListener {
	final AppUpdater owner;

	ResetDataClickListener(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.startUpdateThread();
	}
}
