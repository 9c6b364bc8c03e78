/*
 * A DeskGuardedAction that asks the user to confirm a ct on the current desk, naming its code in
 * the message. OK runs CancelOrderOkListener and cancel runs CancelOrderCancelListener; both reach
 * back through this task for the activity and the showAgain flag.
 */
package com.velrelix.emenu.navigate;

import android.app.Dialog;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.util.SystemUiHelper;

/**
 * 显示 ct 命令确认对话框的任务。
 *
 */
  final class CancelOrderTask extends DeskGuardedAction  {	
	final MyorderActivity activity5;
	/**
	 * Taken from the tableExist argument; when false, both a cancel and a failed ct clear the
	 * desk.
	 */
	final boolean showAgain;

	CancelOrderTask(MyorderActivity activity, int predicate, boolean tableExist) {
		super(activity, true, predicate);
		this.activity5 = activity;
		this.showAgain = tableExist;
	}

	@Override
	protected void execute() {
		final Dialog dialog = com.velrelix.baselib.android.utils.DialogUtil.showAlertDialog(
				activity5,
				activity5.getString(R.string.dlg_caption_hint), 
				activity5.getString(R.string.msg_cmd_question_ct, OrderMenuMgr.getCurrentMenu().getDeskCode()),
    	    	activity5.getString(R.string.dlg_btn_ok),
    	    	activity5.getString(R.string.dlg_btn_cancel),
    	    	new CancelOrderOkListener(this), new CancelOrderCancelListener(this),
    	    	R.drawable.icon_blue_information);
		dialog.show();
		activity5.registerDialog(dialog, true, true);
    	SystemUiHelper.hideStatusBar(dialog);
	}

}
