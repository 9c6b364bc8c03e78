/*
 * Caches the four text views of one order-menu row, so OrderMenuAdapter.getView can refill a
 * recycled row without searching its views again.
 */
package com.velrelix.emenu.profess;

import android.widget.TextView;

final class OrderMenuItemHolder {

	final OrderMenuAdapter adapter;
	
	OrderMenuItemHolder(OrderMenuAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView stateText = null;
	TextView deskCodeText = null;
	TextView foodNumText = null;
	TextView noteText = null;
}
