/*
 * Removes the tapped unsent dish from the current menu and refreshes the summary.
 */
package com.velrelix.emenu.navigate;

import android.view.View;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

final class OrderFoodRemoveClickListener implements View.OnClickListener
{
	final MyorderActivity activity;
	
	OrderFoodRemoveClickListener(MyorderActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {

		int position = (Integer) v.getTag();

		// Rows at or past the unsent list size are sent dishes, so this check ignores them and
		// keeps removeFood in range.
		if (position < OrderMenuMgr.getCurrentMenu().getOrderFoodList().size()) {

			OrderMenuMgr.getCurrentMenu().removeFood(position);
			activity.refreshSummary();
		}
	}
}
