/*
 * A DeskGuardedAction whose execute step looks up one sent food record and asks the user to
 * confirm a zc on it, naming the food in the message. The OK button hands the record to
 * CancelFoodOkListener; the cancel button has no listener.
 */
package com.velrelix.emenu.navigate;

import android.app.Dialog;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.SentFoodRecord;
import com.velrelix.emenu.util.SystemUiHelper;

/**
 * 显示 zc 命令确认对话框的任务。
 *
 */
  final class CancelFoodTask extends DeskGuardedAction {

	final MyorderActivity activity3;
	final int position;
	final int offset;
	
	CancelFoodTask(MyorderActivity activity, int datum, int correction) {
		super(activity);
		this.activity3 = activity;
		this.position = datum;
		this.offset = correction;
	}

	@Override
	protected void execute() {
		// The list index is position minus offset, e.g. position 5 with offset 2 reads entry 3;
		// the caller must keep the result inside the sent list.
		final SentFoodRecord aFood = OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.get(position-offset);
		
    	final Dialog dialog = com.velrelix.baselib.android.utils.DialogUtil.showAlertDialog(
				activity3,
				activity3.getString(R.string.dlg_caption_hint), 
				activity3.getString(R.string.msg_cmd_question_zc, aFood.foodName),
    	    	activity3.getString(R.string.dlg_btn_ok),
    	    	activity3.getString(R.string.dlg_btn_cancel),
    	    	new CancelFoodOkListener(this, aFood), null,
    	    	R.drawable.icon_blue_information);
		dialog.show();
		// The dialog is shown first, then registered with the activity and given a hidden status
		// bar.
		activity3.registerDialog(dialog, true, true);
    	SystemUiHelper.hideStatusBar(dialog);
	}
}
