/*
 * Runs on the Handler's thread when a log upload reports back. A message whose what is 3 deletes
 * owner.latestFile and then clears the path to an empty string. Any other what leaves both the
 * file and the path unchanged.
 */
package com.velrelix.emenu;

import android.os.Handler;
import android.os.Message;

import com.velrelix.baselib.android.utils.MiniUtil;

/**
 * 日志上传结果: 上传成功(3)后删除该文件, 失败(4)时保留, 下次启动再传.
 */
final class UploadResultHandler extends Handler {
	final AppUpdater owner;

	UploadResultHandler(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			MiniUtil.deleteFile(owner.latestFile);
			owner.latestFile = "";
		}
	}
}
