/*
 * Subclasses change behaviour by overriding the four boolean hooks. onCreate reads the orientation
 * and fullscreen hooks once, right after super.onCreate. Dialog bookkeeping goes to a
 * HostedDialogs owned by each activity, which dismisses registered dialogs on stop or destroy
 * according to their flags. Its hostEnabled flag, together with isBackAllowed, decides whether the
 * back key is honoured.
 */
package com.velrelix.emenu.exlib;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * 应用Activity的基类: 横屏锁定与全屏由子类决定, 并承载其弹出的对话框.
 */
public class BaseActivity extends Activity implements DialogHostActivity {
	private final HostedDialogs hostedDialogs = new HostedDialogs();

	/**
	 * 锁定横屏.
	 */
	public boolean isLandscapeLocked() {
		return false;
	}

	/**
	 * 允许全屏.
	 */
	public boolean isFullScreenAllowed() {
		return true;
	}

	/**
	 * 允许返回键.
	 */
	public boolean isBackAllowed() {
		return true;
	}

	/**
	 * 可编辑订单.
	 */
	public boolean isOrderEditable() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isLandscapeLocked()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
		if (isFullScreenAllowed()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public void onBackPressed() {
		// Back is swallowed while a subclass forbids it or while setHostState(false) marks the
		// host busy. A dismissed dialog or either download callback enables it again.
		if (isBackAllowed() && hostedDialogs.hostEnabled) {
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

	@Override
	public void onDownloadFinished(boolean success) {
		// Both download outcomes enable the host again, whatever boolean is passed in.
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
