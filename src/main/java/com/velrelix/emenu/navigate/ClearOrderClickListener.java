/*
 * Asks for confirmation before clearing all pending orders and leaving order retrieval; the
 * confirm button is handled by OrderClearDialogClickListener, which receives this listener, and
 * the cancel button has no listener.
 */
package com.velrelix.emenu.navigate;

import android.app.Dialog;
import android.view.View;

import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.emenu.exlib.DialogHostActivity;
import com.velrelix.emenu.util.SystemUiHelper;

final class ClearOrderClickListener implements View.OnClickListener
{	
	final MenuPopDialog fragment;
	
	ClearOrderClickListener(MenuPopDialog fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		Dialog dialog = DialogUtil.showAlertDialog(fragment.getActivity(),"提示", "确定要清除所有挂单并退出取单操作吗?","确定", "取消", new OrderClearDialogClickListener(this), null);
		dialog.show();
		// A cast of null stays null, so dialog registration is skipped when the fragment has no
		// activity.
		DialogHostActivity dialogHostActivity = (DialogHostActivity) fragment.getActivity();
		if(dialogHostActivity!=null)
		{
			dialogHostActivity.registerDialog(dialog,true, true);
		}
	    SystemUiHelper.hideStatusBar(dialog);
	}
}
