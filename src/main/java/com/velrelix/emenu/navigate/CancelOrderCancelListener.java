/*
 * Cancel-button handler of the ct dialog. When the task's showAgain flag is false it clears the
 * current menu's desk code, name and status, updates the title and saves the menus; otherwise the
 * desk stays selected.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

/**
 * ct 确认对话框取消事件监听器。
 *
 */
  final class CancelOrderCancelListener implements DialogInterface.OnClickListener {
	final CancelOrderTask parent;

	CancelOrderCancelListener(CancelOrderTask parentTask) {
		this.parent = parentTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	if (!parent.showAgain){
		OrderMenuMgr.getCurrentMenu().setDeskCode("");
		OrderMenuMgr.getCurrentMenu().setDeskName("");
		OrderMenuMgr.getCurrentMenu().setDeskStatus(0);
		parent.activity5.updateTableTitle();
		OrderMenuMgr.saveMenus();
	  }
	}
}
