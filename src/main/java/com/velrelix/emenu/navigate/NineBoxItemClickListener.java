/*
 * Marks a tapped cell as the selection of the pager's current page. The adapter is taken from the
 * grid of the view the pager reports as current, not from the parent that delivered the click.
 */
package com.velrelix.emenu.navigate;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velrelix.emenu.R;

final class NineBoxItemClickListener implements AdapterView.OnItemClickListener {

	final NineBoxPagerAdapter pager;
	
	NineBoxItemClickListener(NineBoxPagerAdapter adapter)
	{
		pager = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		View grid = pager.getCurrentView();
		GridView ninebox = ((GridView) grid.findViewById(R.id.gridView_nicebox));
		FoodGridAdapter adapter = (FoodGridAdapter)ninebox.getAdapter();
		
		adapter.setSelectedPosition(position);
		String log = "OnItemClickListener : " + position;
	}

}
