/*
 * Handles the reply to a zzcc request. Success reruns the ydcp query; a failed reply, only when
 * the task's showAgain flag is false, clears the current menu's desk code, name and status,
 * updates the title and saves the menus.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

/**
 * 
 * zzcc 请求响应回调类。
 *
 */
  final class CloseDeskCallback extends OrderRequestHelper  {						
	final CloseDeskOkListener parent;	

	CloseDeskCallback(CloseDeskOkListener closeDeskOk, Activity activity) {
		super(activity);
		this.parent = closeDeskOk;
	}

	@Override
	public boolean onSuccessResponse(String response) {		
		parent.parent.activity2.requestYdcpQuery(false); // 成功后重新查询
		return false;
	}

	@Override
	public boolean onResponse(boolean success) {
		if (!success && !parent.parent.showAgain){
			OrderMenuMgr.getCurrentMenu().setDeskCode("");
			OrderMenuMgr.getCurrentMenu().setDeskName("");
			OrderMenuMgr.getCurrentMenu().setDeskStatus(0);
			parent.parent.activity2.updateTableTitle();
			OrderMenuMgr.saveMenus();
		};
		return false;
	}
}
