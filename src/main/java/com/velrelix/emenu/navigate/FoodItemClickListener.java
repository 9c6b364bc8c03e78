/*
 * Handles a tap on a row of a page's food list. Only when the tapped row differs from the current
 * selection does it move the selection, which also updates the fragment's code, and then fill the
 * page's detail area with that record.
 */
package com.velrelix.emenu.navigate;

import android.view.View;
import android.widget.AdapterView;

import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;

final class FoodItemClickListener implements AdapterView.OnItemClickListener {
	final FoodSectionAdapter adapter;

	FoodItemClickListener(FoodSectionAdapter fsa) {
		adapter = fsa;
	}

	@Override
	public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
		View rootView = adapter.getCurrentView();

		FoodListAdapter lvAdapter = (FoodListAdapter) parent.getAdapter();

		if (lvAdapter.getSelectedIndex() != position) {
			FoodInfoRecord fir = (FoodInfoRecord) lvAdapter.getItem(position);
			lvAdapter.setSelectedIndex(position);

			adapter.owner.bindFoodItem(rootView, fir);
		}
	}
}
