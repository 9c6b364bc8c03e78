/*
 * Handles the reply to a ct request. Success clears the current menu's desk code, name and status,
 * empties the sent food list, unselects ydcpMoney, refreshes the title and summary, then saves the
 * menus. A failed reply clears only the desk fields and saves, and only when the task's showAgain
 * flag is false.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

/**
 * 
 * ct 请求响应回调类。
 *
 */
  final class CancelOrderCallback extends OrderRequestHelper {
	
	final CancelOrderOkListener parent;

	CancelOrderCallback(CancelOrderOkListener which, Activity activity) {
		super(activity);
		this.parent = which;
	}

	@Override
	public boolean onSuccessResponse(String response) {
		OrderMenuMgr.getCurrentMenu().setDeskCode("");
		OrderMenuMgr.getCurrentMenu().setDeskName("");
		OrderMenuMgr.getCurrentMenu().setDeskStatus(0);
		parent.parent.activity5.updateTableTitle();
		
		// The sent list and the server's sent amount are cleared before refreshSummary so the
		// summary shows an empty order. Saving comes last.
		OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.clear();
		OrderMenuMgr.getCurrentMenu().ydcpMoney.selected = false;
        parent.parent.activity5.refreshSummary();
		OrderMenuMgr.saveMenus();
		return false;
	}

	@Override
	public boolean onResponse(boolean success) {
		// showAgain comes from CancelOrderTask; a true value keeps the desk selected after a
		// failed ct.
		if (!success && !parent.parent.showAgain){
		OrderMenuMgr.getCurrentMenu().setDeskCode("");
		OrderMenuMgr.getCurrentMenu().setDeskName("");
		OrderMenuMgr.getCurrentMenu().setDeskStatus(0);
		parent.parent.activity5.updateTableTitle();
		OrderMenuMgr.saveMenus();
		};
		return false;
	}

}
