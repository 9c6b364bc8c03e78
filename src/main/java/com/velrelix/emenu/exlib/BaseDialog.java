/*
 * The constructor used decides where sendResult delivers: to an ActivityResultListener, to a
 * target Fragment with request code 0, or nowhere, in which case the result is dropped. Subclasses
 * hook configureWindow, which onCreateDialog calls before it returns the dialog. They also hook
 * getDialogSize, which onStart applies once the dialog window exists.
 */
package com.velrelix.emenu.exlib;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Window;

/**
 * 对话框基类: 由子类决定窗口大小与样式, 选择结果交给监听器或宿主Fragment.
 */
public class BaseDialog extends DialogFragment {
	private ActivityResultListener resultListener = null;

	public BaseDialog() {
	}

	public BaseDialog(ActivityResultListener listener) {
		resultListener = listener;
	}

	public BaseDialog(Fragment host) {
		setTargetFragment(host, 0);
	}

	/**
	 * 对话框大小, null为默认大小.
	 */
	protected Point getDialogSize() {
		return null;
	}

	/**
	 * 在内容加入窗口前设置窗口.
	 */
	protected void configureWindow(Window window) {
	}

	protected void sendResult(int resultCode, Intent data) {
		// When both a listener and a target fragment are set, the listener wins and the fragment
		// gets nothing.
		if (resultListener != null) {
			resultListener.onActivityResult(resultCode, data);
		} else if (getTargetFragment() != null) {
			getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, data);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		configureWindow(dialog.getWindow());
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		Point size = getDialogSize();
		if (size != null && getDialog() != null) {
			getDialog().getWindow().setLayout(size.x, size.y);
		}
	}
}
