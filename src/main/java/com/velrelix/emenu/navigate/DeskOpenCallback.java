/*
 * Handles the reply to a desk-open request started by DeskOpenRequestTask. On success it records
 * the DeskOpenOkListener's desk code and name on the current menu with status 1, refreshes the
 * title and ordered-dish query, then saves the menus. It always returns false.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

final class DeskOpenCallback extends OrderRequestHelper {
	final DeskOpenRequestTask parent;

	DeskOpenCallback(DeskOpenRequestTask parent, Activity activity) {
		super(activity);
		this.parent = parent;
	}

	@Override
	public final boolean onResponse(boolean success) {
		if (success) {
			OrderMenuMgr.getCurrentMenu().setDeskCode(parent.parent.deskCode);
			OrderMenuMgr.getCurrentMenu().setDeskName(parent.parent.deskName);
			OrderMenuMgr.getCurrentMenu().setDeskStatus(1);
			parent.parent.parent.activity.updateTableTitle();
			parent.parent.parent.activity.requestYdcpQuery(false);
			OrderMenuMgr.saveMenus();

		}

		return false;
	}
}
