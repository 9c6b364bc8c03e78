/*
 * Opens a FoodOrderConfirmDialog prefilled with the tapped unsent dish's food info, quantity, put
 * kind, note and sTcCode; OrderFoodEditResultListener writes the edits back.
 */
package com.velrelix.emenu.navigate;

import android.view.View;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

final class OrderFoodEditClickListener implements View.OnClickListener
{
	final MyorderActivity activity;
	
	OrderFoodEditClickListener(MyorderActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {

		// The view tag must hold the row position as an Integer.
		int position = (Integer) v.getTag();
		// Kept on the activity so the result listener knows which dish to update.
		activity.selectedFood = (OrderMenuMgr.OrderFood) activity.orderAdapter
				.getItem(position);

		FoodOrderConfirmDialog confirmDialog = new FoodOrderConfirmDialog(
				new OrderFoodEditResultListener(activity),
				activity.selectedFood.mFoodInfo,
				activity.selectedFood.getNum(),
				activity.selectedFood.iPutKind,
				activity.selectedFood.sMakeNote,
				activity.selectedFood.sTcCode);
		
		confirmDialog.show(activity.getFragmentManager(), "");
	}	
}
