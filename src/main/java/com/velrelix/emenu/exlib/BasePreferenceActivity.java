/*
 * Hosts dialogs the same way BaseActivity does, through its own HostedDialogs. Here the abstract
 * isMainActivity hook governs the back key. The main screen never goes back, and any other screen
 * goes back only while the host is enabled.
 */
package com.velrelix.emenu.exlib;

import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceActivity;

/**
 * 设置界面的基类, 与BaseActivity一样承载其弹出的对话框.
 */
public abstract class BasePreferenceActivity extends PreferenceActivity implements DialogHostActivity {
	private final HostedDialogs hostedDialogs = new HostedDialogs();

	/**
	 * 主界面不响应返回键.
	 */
	public abstract boolean isMainActivity();

	/**
	 * 子界面由返回键或Home键关闭.
	 */
	public abstract boolean isSubActivity();

	@Override
	public void onBackPressed() {
		if (!isMainActivity() && hostedDialogs.hostEnabled) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		hostedDialogs.dismissAll(false);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Destroy dismisses only the dialogs registered with dismissOnDestroy; onStop has already
		// handled the stop-only ones.
		hostedDialogs.dismissAll(true);
		super.onDestroy();
	}

	@Override
	public void registerDialog(Dialog dialog, boolean dismissOnStop, boolean dismissOnDestroy) {
		hostedDialogs.register(dialog, dismissOnStop, dismissOnDestroy);
	}

	@Override
	public void setHostState(boolean enabled) {
		hostedDialogs.hostEnabled = enabled;
	}

	/**
	 * Either download outcome frees the back key again; the boolean argument is ignored.
	 */
	@Override
	public void onDownloadFinished(boolean success) {
		setHostState(true);
	}

	@Override
	public void onDownloadCancelled(boolean cancelled) {
		setHostState(true);
	}

	@Override
	public void onDialogDismissed(DialogInterface dialog) {
		hostedDialogs.dismissed(dialog);
	}
}
