/*
 * A DeskGuardedAction that picks one sent food record and shows a dialog holding the given
 * EditText so the user can type a new value. Only the OK button has a listener,
 * ChangeQuantityOkListener, which reads the same EditText through this task.
 */
package com.velrelix.emenu.navigate;

import android.app.Dialog;
import android.widget.EditText;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.SentFoodRecord;
import com.velrelix.emenu.util.SystemUiHelper;

/**
 * 显示带输入框的确认对话框的任务。
 *
 */
  final class ChangeQuantityTask extends DeskGuardedAction {
	final MyorderActivity activity4;
	final int position;
	final int offset;
	/**
	 * Shared with the OK listener; its text at click time becomes the tc value.
	 */
	final EditText input;

	ChangeQuantityTask(MyorderActivity activity, int datum, int correction, EditText editor) {
		super(activity);
		this.activity4 = activity;
		this.position = datum;
		this.offset = correction;
		this.input = editor;
	}

	@Override
	protected void execute() {

        // The index is position minus offset, e.g. position 3 with offset 1 reads entry 2; the
        // result must lie inside the sent list.
        final SentFoodRecord aFood = OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.get(position-offset);
        final Dialog dialog = com.velrelix.baselib.android.utils.DialogUtil.showAlertDialog(
    			activity4,
    			activity4.getString(R.string.dlg_caption_hint), null,
    			activity4.getString(R.string.dlg_btn_ok),
    			activity4.getString(R.string.dlg_btn_cancel),
    			null, new ChangeQuantityOkListener(this, aFood), null, null,
    	    	R.drawable.icon_blue_information, input);
    	dialog.show();
    	activity4.registerDialog(dialog, true, true);
    	SystemUiHelper.hideStatusBar(dialog);
	}
}
