/*
 * Guarded action that, once the login and desk checks pass, asks whether to run the cpcc command
 * on a sent dish. If the user confirms, SentFoodCancelConfirmListener sends the request.
 */
package com.velrelix.emenu.navigate;

import android.app.Dialog;

import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.SentFoodRecord;
import com.velrelix.emenu.util.SystemUiHelper;

final class SentFoodCancelAction extends DeskGuardedAction
{
	final SentFoodClickListener parent;
	/**
	 * index is the tapped row position, and sentCount is the unsent list size at the time of the
	 * tap.
	 */
	final int index,sentCount;
	
	SentFoodCancelAction(SentFoodClickListener parent,int index,int sentCount)
	{
		super(parent.activity);
		this.parent=parent;
		this.index=index;
		this.sentCount=sentCount;
	}
	
	@Override
	protected final void execute()
	{
		// Unsent dishes come first in the rows, so row 5 with 3 unsent dishes maps to sent record
		// 2.
		SentFoodRecord foodRecord =  OrderMenuMgr
                .getCurrentMenu().mOrderFoodSentList
                .get(index - sentCount);

		Dialog dialog=DialogUtil.showAlertDialog(parent.activity,parent.activity.getString(R.string.dlg_caption_hint), parent.activity.getString(R.string.msg_cmd_question_cpcc,foodRecord.foodName), parent.activity.getString(R.string.dlg_btn_ok), parent.activity.getString(R.string.dlg_btn_cancel), new SentFoodCancelConfirmListener(this,foodRecord), null,R.drawable.icon_blue_information);
		dialog.show();
		parent.activity.registerDialog(dialog,true,true);
		SystemUiHelper.hideStatusBar(dialog);
	}	
	
}
