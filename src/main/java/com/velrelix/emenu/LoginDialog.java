/*
 * Dialog fragment that shows the login page in dialog mode using the activity_login layout and
 * passes results to the given LoginCallback.
 */
package com.velrelix.emenu;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.util.SystemUiHelper;

/**
 * 登录对话框: 员工登录, 工号0000为管理员登录; 结果交给LoginCallback.
 */
public class LoginDialog extends BaseDialog {
	private LoginCallback callback = null;

	/**
	 * Needed for framework recreation; it leaves callback null and the dialog cancelable.
	 */
	public LoginDialog() {
	}

	public LoginDialog(LoginCallback callback) {
		this.callback = callback;
		// A dialog built with a callback can be closed only by the login flow, not by back or
		// outside touches.
		setCancelable(false);
	}

	@Override
	protected Point getDialogSize() {
		// 60% of width and 70% of height: 1280x800 becomes 768x560.
		return new Point(SysInfo.getDisplayMetrics().widthPixels * 6 / 10, SysInfo.getDisplayMetrics().heightPixels * 7 / 10);
	}

	@Override
	protected void configureWindow(Window window) {
		window.requestFeature(Window.FEATURE_NO_TITLE);
		SystemUiHelper.hideStatusBar(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_login, null);
		new LoginPage(true, false).showInDialog(getDialog(), view, callback);
		return view;
	}
}
