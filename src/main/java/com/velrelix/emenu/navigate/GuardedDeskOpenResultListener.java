/*
 * Receives the desk chosen in a selection dialog for a DeskGuardedAction and makes sure the
 * current order menu holds an open desk before the action runs. For state 0 it asks for
 * confirmation in a dialog with a guest count and a waiter id, and the OK button goes to
 * DeskOpenConfirmListener. The picker and the field are passed to that listener as views, not as
 * values. For any other state it binds the desk to the menu directly. Results other than RESULT_OK
 * are ignored.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.DeskInfo;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.ActivityResultListener;
import com.velrelix.emenu.util.SystemUiHelper;

final class GuardedDeskOpenResultListener implements ActivityResultListener
{
	final DeskGuardedAction action;

	GuardedDeskOpenResultListener(DeskGuardedAction action) {
		this.action = action;
	}

	@Override
	public final void onActivityResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			String deskCode = data.getStringExtra("deskcode");
			String deskName = data.getStringExtra("deskname");
			// A missing deskstate extra defaults to 0, so it is treated as a desk still to be
			// opened.
			int deskState = data.getIntExtra("deskstate", 0);

			if (deskState == 0)// 台位状态为0时先询问开台
			{
				// The prompt names the desk from roomInfoMap, not from the deskname extra.
				DeskInfo deskInfo = BizDataMgr.roomInfoMap.get(deskCode);
				// An unknown desk code shows nothing, and the action never runs.
				if (deskInfo != null) {
					LayoutInflater layoutInflater = action.activity
							.getLayoutInflater();
					View llContent = layoutInflater.inflate(
							R.layout.dlg_query_deskopen, null);

					// np is the platform android.widget.NumberPicker, not this app's exlib
					// NumberPicker.
					NumberPicker np = (NumberPicker) llContent
							.findViewById(R.id.np_personnum);
					// Guests range from 1 to 99 and default to 4; blocking descendant focus keeps
					// the picker's inner text field from taking focus.
					np.setMinValue(1);
					np.setMaxValue(99);
					np.setValue(4);
					np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

					EditText edtWaiterId = (EditText) llContent
							.findViewById(R.id.edt_waiterid);

					// In user mode the waiter id is prefilled with the logged-in user's id.
					if (LoginManager.isUserMode())// 用户登录
					{
						edtWaiterId
								.setText(com.velrelix.emenu.LoginManager.getUserId());
					}

					if (!WxConfig.isCmdDeskOpenWaiterEnabled()
							&& !NativeHelper.isDemoMode())// 没有开通此功能且不是Demo模式
					{
						// The field and its label are hidden together.
						edtWaiterId.setVisibility(View.GONE);
						llContent.findViewById(R.id.edt_waiter_lable)
								.setVisibility(View.GONE);
					}

					// Cancel has no listener, so declining leaves the desk closed and the action
					// unrun.
					Dialog dialog = DialogUtil.showAlertDialog(action.activity,
							"提示", action.activity.getString(
									R.string.msg_cmd_question_kt,
									deskInfo.name), "确定", "取消", null,
							new DeskOpenConfirmListener(action, np,
									edtWaiterId, deskCode, deskInfo), null,
							null,R.drawable.icon_blue_information, llContent);

					dialog.show();
					// Registered for dismissal on both stop and destroy, so the prompt cannot
					// outlive the activity's visible life.
					action.activity.registerDialog(
							dialog, true, true);

					SystemUiHelper.hideStatusBar(dialog);
				}
			} else {
				// Any other state counts as already open: the menu takes the desk and the action
				// runs at once, with no server call and no save.
				OrderMenuMgr.getCurrentMenu().setDeskCode(deskCode);
				OrderMenuMgr.getCurrentMenu().setDeskName(deskName);
				// Status 1 marks the desk as open on the menu. updateTableTitle shows the new desk
				// before execute runs.
				OrderMenuMgr.getCurrentMenu().setDeskStatus(1);
				action.activity.updateTableTitle();
				action.execute();
			}

		}
	}
}
