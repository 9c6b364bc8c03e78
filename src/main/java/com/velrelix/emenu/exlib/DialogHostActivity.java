/*
 * BaseActivity and BasePreferenceActivity implement this by forwarding register, dismiss and
 * host-state calls to a HostedDialogs. Both of them treat the two download callbacks as
 * setHostState(true).
 */
package com.velrelix.emenu.exlib;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * 承载对话框的Activity: 登记其弹出的对话框, 在离开或销毁时关闭它们; 下载期间锁定返回键.
 */
public interface DialogHostActivity {
	/**
	 * @param dialog 已显示的对话框
	 * @param dismissOnStop Activity停止时关闭
	 * @param dismissOnDestroy Activity销毁时关闭
	 */
	void registerDialog(Dialog dialog, boolean dismissOnStop, boolean dismissOnDestroy);

	/**
	 * @param enabled false时宿主处于忙碌状态, 不响应返回键
	 */
	void setHostState(boolean enabled);

	void onDownloadFinished(boolean success);

	void onDownloadCancelled(boolean cancelled);

	void onDialogDismissed(DialogInterface dialog);
}
