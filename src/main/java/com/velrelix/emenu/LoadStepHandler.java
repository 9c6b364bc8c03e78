/*
 * Relays InitTask progress to AppUpdater's uiHandler, keeping the step number in arg1. On
 * completion it runs the upload and daily check first, so the UI receives message 2 only after
 * both.
 */
package com.velrelix.emenu;

import android.os.Handler;
import android.os.Message;

/**
 * 接收InitTask的步骤消息: 1 转发步骤提示(arg1为步骤号), 2 加载完成后上传日志, 检查每日任务并通知界面.
 */
final class LoadStepHandler extends Handler {
	final AppUpdater owner;

	LoadStepHandler(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(1, msg.arg1, 0));
			break;
		case 2:
			owner.uploadLatestFile();
			owner.checkDailyTask();
			owner.uiHandler.sendEmptyMessage(2);
			break;
		default:
			break;
		}
	}
}
