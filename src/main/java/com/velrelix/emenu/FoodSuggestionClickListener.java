/*
 * Handles a tap on a search suggestion. It reads the food code from the suggestion cursor row and,
 * if the food is known, selects its food type and scrolls to it in the main activity. The search
 * view is then always unfocused, emptied and collapsed.
 */
package com.velrelix.emenu;

import android.database.Cursor;
import android.widget.SearchView;

import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;

final class FoodSuggestionClickListener implements
		SearchView.OnSuggestionListener {

	final ActivityMain activity;
	
	FoodSuggestionClickListener(ActivityMain activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onSuggestionClick(int position) {
		Cursor cursor = activity.suggestionAdapter.getCursor();
		if (cursor != null) {
			cursor.moveToPosition(position);
			String foodCode = cursor.getString(cursor
					.getColumnIndex("foodcode"));
			FoodInfoRecord foodRecord = BizDataMgr.foodInfoMap
					.get(foodCode);
			String log = "click code:" + foodCode;
			if (foodRecord != null) {
				activity.selectFoodType(foodRecord.mFoodType.sortKey);
				activity.locateFood(foodCode);
			}
		}
		activity.searchView.clearFocus();
		activity.searchView.setQuery("", false);
		activity.searchView.setIconified(true);
		// Returning false tells SearchView that the click was not fully handled here.
		return false;
	}

	@Override
	public boolean onSuggestionSelect(int position) {
		return false;
	}
	
}
