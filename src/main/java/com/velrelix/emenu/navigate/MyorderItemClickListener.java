/*
 * Records a tapped row as the order list's selection unless select mode is on, then notifies the
 * adapter so the rows redraw.
 */
package com.velrelix.emenu.navigate;

import android.view.View;
import android.widget.AdapterView;

import com.velrelix.emenu.exlib.AppPreferences;

final class MyorderItemClickListener implements AdapterView.OnItemClickListener 
{

	final MyorderActivity activity;
	
	MyorderItemClickListener(MyorderActivity owner)
	{
		activity=owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		if (!AppPreferences.isModeSel())
			activity.orderAdapter.setSelectedPosition(position);
		// Runs even in select mode, so the rows are refreshed there too.
		activity.orderAdapter.notifyDataSetChanged();
	}
}
