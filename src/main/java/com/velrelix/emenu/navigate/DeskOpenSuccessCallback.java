/*
 * On a successful desk-open reply, stores the desk code and the DeskInfo name on the current menu
 * and refreshes the activity. It then saves the menus and runs the action that was waiting for a
 * desk.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

final class DeskOpenSuccessCallback extends OrderRequestHelper {
	final DeskOpenConfirmListener parent;

	DeskOpenSuccessCallback(DeskOpenConfirmListener parent,
			Activity activity) {
		super(activity);
		this.parent = parent;

	}

	@Override
	public final boolean onSuccessResponse(String errormsg) {

		OrderMenuMgr.getCurrentMenu().setDeskCode(
				parent.deskCode);
		OrderMenuMgr.getCurrentMenu().setDeskName(
				parent.deskInfo.name);
		OrderMenuMgr.getCurrentMenu().setDeskStatus(1);
														// 开台状态
		parent.action.activity.updateTableTitle();
		parent.action.activity.requestYdcpQuery(false);

		OrderMenuMgr.saveMenus();

		// Runs after the desk code is stored, so the action finds a desk already set.
		parent.action.execute();

		return true;
	}
}
