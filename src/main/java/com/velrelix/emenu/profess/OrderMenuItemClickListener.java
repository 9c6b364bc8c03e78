/*
 * Marks the tapped row as selected in the edit fragment's menu adapter and redraws the list, so
 * only that row shows its action panel.
 */
package com.velrelix.emenu.profess;

import android.view.View;
import android.widget.AdapterView;

import com.velrelix.emenu.bizdata.OrderMenuConsts;

public final class OrderMenuItemClickListener implements AdapterView.OnItemClickListener {

	final OrderEditFragment dialog;
	
    public OrderMenuItemClickListener(OrderEditFragment dialog) {
		this.dialog = dialog;
	}
    
    @Override
	public final void onItemClick(AdapterView<?> parent, View listItemView,
			int position, long rowId) {
		listItemView.getTag().equals(OrderMenuConsts.STATUS_IDLE);
		// Adapter positions are used directly, so tapping the first row (position 0) selects the
		// current order.
		dialog.menuAdapter.selectedIndex = position;
		dialog.menuAdapter.notifyDataSetChanged();
	}
}
