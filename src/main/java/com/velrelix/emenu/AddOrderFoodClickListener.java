/*
 * Handles a tap on an order button by reading the food code stored in the button's tag and adding
 * one unit of that food to the main activity's order.
 */
package com.velrelix.emenu;

import android.view.View;

import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;
import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;

final class AddOrderFoodClickListener implements View.OnClickListener {

	final ActivityMain activity;

	AddOrderFoodClickListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String foodcode = (String) v.getTag();
		if (foodcode != null) {
			FoodInfoRecord food = BizDataMgr.foodInfoMap
					.get(foodcode);
			if (food != null) {
				// Adds quantity 1.0 with an empty note; a null tag or a code missing from the food
				// table adds nothing.
				OrderFood ord = new OrderFood(food, 1.0, "");
				activity.addFood(ord, activity);
			}
		}
	}
}
