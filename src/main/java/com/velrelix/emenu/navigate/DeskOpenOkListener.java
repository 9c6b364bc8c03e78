/*
 * Confirm-button handler of the desk-open dialog. It holds the result listener, the person-count
 * picker, the waiter text field and the chosen desk's code and name, and passes itself with these
 * values to DeskOpenRequestTask using FilterMode.filterAll.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.velrelix.emenu.profess.FilterMode;

/**
 * 开台对话框确定事件监听器。
 *
 */
final class DeskOpenOkListener implements DialogInterface.OnClickListener {
	final DeskOpenResultListener parent;
	/**
	 * Read at click time, so the values reflect what the user set in the dialog.
	 */
	final NumberPicker picker;
	final EditText input;
	final String deskCode;
	final String deskName;

	DeskOpenOkListener(DeskOpenResultListener parent, NumberPicker picker,
			EditText text, String deskCode, String deskName) {
		this.parent = parent;
		this.picker = picker;
		this.input = text;
		this.deskCode = deskCode;
		this.deskName = deskName;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        new DeskOpenRequestTask(this, FilterMode.filterAll).execute(); // 发起开台请求
	}
}
