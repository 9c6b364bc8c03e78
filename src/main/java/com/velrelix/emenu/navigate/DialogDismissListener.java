/*
 * Click handler that dismisses the MenuPopDialog it was built with; the dialog uses it for its
 * close button.
 */
package com.velrelix.emenu.navigate;

import android.view.View;

/**
 * 对话框关闭事件监听器
 *
 */
 final class DialogDismissListener implements View.OnClickListener {
	final MenuPopDialog dialog;

	DialogDismissListener(MenuPopDialog menuPopDialog) {
		this.dialog = menuPopDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
