/*
 * Forwards the click to the static MyorderActivity.sendOrder with the stored activity. Both the
 * dialog and the button index are ignored.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

/**
 * 送单确认对话框的确定按钮: 将当前点菜单送到餐台.
 */
final class SendOrderClickListener implements DialogInterface.OnClickListener {
	final MyorderActivity activity;

	SendOrderClickListener(MyorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyorderActivity.sendOrder(activity);
	}
}
