/*
 * Keeps the order list's selection valid and the gift menu item's visibility in step each time the
 * list data changes. Rows below the unsent count are unsent foods, and rows at or above it are
 * sent foods. The selection is pulled back into range first, and then the menu item is shown or
 * hidden based on which kind of row is selected.
 */
package com.velrelix.emenu.navigate;

import android.database.DataSetObserver;

import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.exlib.AppPreferences;

final class MyorderDataObserver extends DataSetObserver 
{
	final MyorderActivity activity;	

	MyorderDataObserver(MyorderActivity owner)
	{
		super();
		activity=owner;
	}
	
	@Override
	public void onChanged() {
		// Stays -1 when the list is empty, and that value hides the menu item further down.
		int selected = -1;
		super.onChanged();
		int pos = activity.orderAdapter.getSelectedPosition();
		int unsentSize = OrderMenuMgr.getCurrentMenu().getOrderFoodList().size();
		int currOrderCount = (unsentSize+OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.size());
		
		// Example: with 3 unsent and 2 sent foods the count is 5, so a stale position of -1 or 5
		// is reset to row 0.
		if ((currOrderCount>0)&&((pos == -1)||(pos >= currOrderCount)))
		{
			activity.orderAdapter.setSelectedPosition(0);
			pos = 0;
		}
		
		if (currOrderCount<=0)
			activity.orderAdapter.setSelectedPosition(-1);
		else
			selected = pos;

		if (AppPreferences.isModeSel()||(activity.giftFoodItem==null))
			return;
		
		// the menu item is only shown while a sent food is selected
		if ((selected>=0) && ((selected>=unsentSize)||(activity.giftFoodItem==null)))
		{
			// When zcEnabled is false, the item's current visibility is left unchanged.
			if (activity.zcEnabled) 
				activity.giftFoodItem.setVisible(true);
		}
		else
		{
			activity.giftFoodItem.setVisible(false);
		}
	}

}
