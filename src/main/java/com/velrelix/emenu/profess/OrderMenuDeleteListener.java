/*
 * Dialog-button callback that removes the held order menu with the given UUID from OrderMenuMgr,
 * then refreshes the edit fragment's menu list so the row disappears.
 */
package com.velrelix.emenu.profess;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

final class OrderMenuDeleteListener implements DialogInterface.OnClickListener {

	final OrderEditClickListener owner;
	final String orderUuid;
	
	OrderMenuDeleteListener(OrderEditClickListener owner,
			String orderUuid) {
		this.owner = owner;
		this.orderUuid = orderUuid;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The which argument is not checked, so any dialog button given this listener deletes the
		// menu.
		OrderMenuMgr.removeMenuByUuid(orderUuid);
    	owner.outer.menuAdapter.notifyDataSetChanged();
	}
}
