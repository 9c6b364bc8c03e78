/*
 * Browses foods as pages of grids. It picks the page size and grid shape from the grid-style
 * preference and the screen orientation, and derives each cell's height from the screen height.
 * Its adapter is a NineBoxPagerAdapter over BizDataMgr.foodInfoList, which reads pageSize and
 * columnCount from this fragment. Refresh and sub-index changes are forwarded to the
 * FoodGridAdapter of the matching page.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.util.AppInfoUtils;

public class MyorderPagerFragment extends TypeBrowseBaseFragment{
	/**
	 * The arrays are indexed by grid style, so getGridStyle must return 0 or 1. Style 0 gives 12
	 * foods per page, laid out as 4x3 in landscape or 3x4 in portrait; style 1 gives 6, as 3x2 or
	 * 2x3.
	 */
	static final int[] pageSizes = {12, 6};
	static final int[] landscapeColumns = {4, 3};
	static final int[] portraitColumns = {3, 2};
	
	static final int[] landscapeRows = {3, 2};
	static final int[] portraitRows = {4, 3};
	
	int pageSize = pageSizes[0];
	int columnCount = landscapeColumns[0];
	int itemHeight = 160;
	public MyorderPagerFragment() {
	}

	@Override
	public BaseFoodPagerAdapter createAdapter()
	{
		return new NineBoxPagerAdapter(this, BizDataMgr.foodInfoList);
	}
	
	@Override
	public void refreshItems(boolean force) {
		for (int i=0;i<pager.getChildCount(); i++) {
			View v = pager.getChildAt(i);
			// A forced refresh updates every live page; otherwise only the page whose tag, set to
			// its index in instantiateItem, equals position.
			if (force || v.getTag().equals(position)) {
				GridView gridView = (GridView) v.findViewById(R.id.gridView_nicebox);
				FoodGridAdapter adapter = (FoodGridAdapter) gridView.getAdapter();
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onSubIndexChanged(int subIndex) {
		View v = this.getCurrentView();
		if (v != null) {
			GridView gridView = (GridView) v.findViewById(R.id.gridView_nicebox);
			FoodGridAdapter adapter = (FoodGridAdapter) gridView.getAdapter();
			if (adapter != null && adapter.getSelectedPosition() != subIndex) {
				adapter.setSelectedPosition(subIndex);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		int gridStyle = AppPreferences.getGridStyle(getActivity());
		// Set before super.onCreate so it is already in place when the pager adapter splits the
		// foods using owner.pageSize.
		pageSize = pageSizes[gridStyle];
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int top=0;
		int rows;
		Activity activity = this.getActivity();
		int gridStyle = AppPreferences.getGridStyle(getActivity());
		if (this.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			columnCount = landscapeColumns[gridStyle];
			rows = landscapeRows[gridStyle];
			top = (int) getResources().getDimension(R.dimen.actionbar_size);
		} else {
			columnCount = portraitColumns[gridStyle];	
			rows = portraitRows[gridStyle];
			// Portrait reserves twice the action bar height at the top.
			top = (int) getResources().getDimension(R.dimen.actionbar_size)*2;
		}
		if (activity != null) {
			Point size = new Point();
			// Example: with a 1200 px screen height, bottomH 40, 3 rows, 1 px per dip and top 48,
			// the result is (1200-120-32-48-38)/3 = 320.
			int bottomH = (int)getResources().getDimension(R.dimen.dim_ninecell_bottombarheight);
			activity.getWindowManager().getDefaultDisplay().getSize(size);			
			// share the screen height left after bars and spacing between the rows
			itemHeight = (size.y-bottomH*rows-AppInfoUtils.dipToPx(2+6)*(rows+1)-top-AppInfoUtils.dipToPx(38)) / rows;
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	
}
