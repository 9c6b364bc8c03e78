/*
 * On confirmation, resets the current menu with reset(false), then refreshes the summary, table
 * title and get-menu title so the screen matches the reset menu.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

final class ResetOrderClickListener implements DialogInterface.OnClickListener {

	final MyorderActivity activity;

	ResetOrderClickListener(MyorderActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OrderMenuMgr.getCurrentMenu().reset(false);
		activity.refreshSummary();
		activity.updateTableTitle();
		activity.updateGetMenuTitle();
	}
}
