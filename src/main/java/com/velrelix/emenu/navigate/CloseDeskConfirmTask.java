/*
 * A DeskGuardedAction that asks the user to confirm a zzcc on the current desk, naming its code in
 * the message. OK runs CloseDeskOkListener and cancel runs CloseDeskCancelListener; both reach
 * back through this task for the activity and the showAgain flag.
 */
package com.velrelix.emenu.navigate;

import android.app.Dialog;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.util.SystemUiHelper;

/**
 * 显示 zzcc 命令确认对话框的任务。
 *
 */
 final class CloseDeskConfirmTask extends DeskGuardedAction {
	
	final MyorderActivity activity2;
	/**
	 * Taken from the tableExist argument; when false, both a cancel and a failed zzcc clear the
	 * desk.
	 */
	final boolean showAgain;

	CloseDeskConfirmTask(MyorderActivity activity, int predicate, boolean tableExist) {
		super(activity, true, predicate);
		this.activity2 = activity;
		this.showAgain = tableExist;
	}

	@Override
	protected void execute() {
		final Dialog dialog = com.velrelix.baselib.android.utils.DialogUtil.showAlertDialog(activity2, 
				activity2.getString(R.string.dlg_caption_hint), 
				activity2.getString(R.string.msg_cmd_question_zzcc, OrderMenuMgr.getCurrentMenu().getDeskCode()), 
				activity2.getString(R.string.dlg_btn_ok), 
				activity2.getString(R.string.dlg_btn_cancel), 
				new CloseDeskOkListener(this), 
				new CloseDeskCancelListener(this),
				R.drawable.icon_blue_information);
		dialog.show();
		activity2.registerDialog(dialog, true, true);
    	SystemUiHelper.hideStatusBar(dialog);
	}
}
