/*
 * Cancel-button handler of the zzcc dialog. When the task's showAgain flag is false it clears the
 * current menu's desk code, name and status, updates the title and saves the menus; otherwise the
 * desk stays selected.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

/**
 * zzcc 确认对话框取消事件监听器。
 */
  final class CloseDeskCancelListener implements DialogInterface.OnClickListener {
	final CloseDeskConfirmTask parent;

	CloseDeskCancelListener(CloseDeskConfirmTask activity) {
		this.parent = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!parent.showAgain){
		OrderMenuMgr.getCurrentMenu().setDeskCode("");
		OrderMenuMgr.getCurrentMenu().setDeskName("");
		OrderMenuMgr.getCurrentMenu().setDeskStatus(0);
		parent.activity2.updateTableTitle();
		OrderMenuMgr.saveMenus();
		}
	}
}
