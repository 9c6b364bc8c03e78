/*
 * Confirm button of a desk-open dialog: sends the desk-open request for deskCode with the picked
 * person count and the typed waiter id. It hands the guarded action to DeskOpenSuccessCallback, so
 * the action can run once the desk is open.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.velrelix.emenu.bizdata.DeskInfo;

final class DeskOpenConfirmListener implements DialogInterface.OnClickListener {

	final DeskGuardedAction action;

	final String deskCode;
	final DeskInfo deskInfo;
	final NumberPicker personPicker;
	final EditText waiterIdText;

	DeskOpenConfirmListener(DeskGuardedAction action,
			NumberPicker personPicker, EditText waiterIdText, String deskCode,
			DeskInfo deskInfo) {
		this.action = action;
		this.personPicker = personPicker;
		this.waiterIdText = waiterIdText;
		this.deskCode = deskCode;
		this.deskInfo = deskInfo;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A picker value of 4 becomes the string "4".
		String pnum = Integer.toString(personPicker.getValue());
		String wid = waiterIdText.getText().toString();
		new DeskOpenSuccessCallback(this,
				action.activity).queryKt(deskCode, pnum, wid);
	}
}
