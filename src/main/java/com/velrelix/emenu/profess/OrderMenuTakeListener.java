/*
 * Dialog button handler holding one order UUID. Every click, whatever which says, passes that UUID
 * to the owner's viewOrder; the dialog itself is not read.
 */
package com.velrelix.emenu.profess;

import android.content.DialogInterface;

/**
 * Takes a held order menu by its UUID, replacing the current one, and opens it when the confirm
 * dialog is accepted.
 */
final class OrderMenuTakeListener implements DialogInterface.OnClickListener {

	final OrderEditClickListener owner;
	final String orderUuid;

	OrderMenuTakeListener(OrderEditClickListener owner, String orderUuid) {
		this.owner = owner;
		this.orderUuid = orderUuid;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.viewOrder(orderUuid);
	}
}
