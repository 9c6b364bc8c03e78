/*
 * Rows come from the static BizDataMgr.roomCategoryList, which is read afresh on every call rather
 * than copied. The owner must therefore call notifyDataSetChanged after the list changes. Each row
 * has an index cell plus code and name cells. Row 0 is a header holding column titles, not data.
 */
package com.velrelix.emenu.profess;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;

/**
 * Lists roomCategoryList without its first entry, under a header at row 0.
 */
public final class DeskCategoryAdapter extends BaseAdapter {
	final BizDataViewPagerFragment owner;
	
	public DeskCategoryAdapter(BizDataViewPagerFragment owner, Context ctx) {
		this.owner = owner;

		context = ctx;
	}

	// 列表的第一项不显示
	public final int getCount() {
		// The +1 for the header and the -1 for the skipped first entry cancel. With 4 categories
		// there are 4 rows: the header plus entries 1 to 3.
		return BizDataMgr.roomCategoryList.size()+1-1; // #header#
	}

	public final Object getItem(int position) {
		// Row 0 has no item. Row p maps to entry p, so row 2 returns roomCategoryList.get(2).
		return position == 0 ? null : BizDataMgr.roomCategoryList.get(position-1+1); // #header#
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
 	
    	// A recycled row is reused as it is. Every branch below resets the text, index color and
    	// background, so nothing stale carries over from a header to a data row or back.
    	if (convertView == null) { 
    		view = LayoutInflater.from(context).inflate(R.layout.profess_fragment_bizdataview_item_desktype, null);
    	} else {
    		view = convertView;
    	}
    	assert view!=null;
    	
    	TextView viewIdx = (TextView)view.findViewById(R.id.id);
    	
    	TextView viewFields[] = {
    			(TextView)view.findViewById(R.id.field1),
    			(TextView)view.findViewById(R.id.field2)
    	};
    	if (position==0) {
			viewIdx.setText("序号");
			viewIdx.setTextColor(Color.BLACK);
			viewFields[0].setText("类别编号");
			viewFields[1].setText("类别名称");
    	} else {
			// The index cell shows the row number, which equals the list index, so numbering
			// starts at 1.
			viewIdx.setText(String.valueOf(position));
			viewIdx.setTextColor(Color.rgb(205,55,0));
    		// position-1 removes the header and +1 skips the first entry, so row p shows entry p.
    		viewFields[0].setText(BizDataMgr.roomCategoryList.get(position-1+1).code);
    		viewFields[1].setText(BizDataMgr.roomCategoryList.get(position-1+1).name);
    	}
    	
    	// Header gray, odd rows light blue, even rows white.
    	if (position==0) {
			view.setBackgroundColor(Color.LTGRAY);
		} else if ( (position%2)==0 ) {
			view.setBackgroundColor(Color.WHITE);
		} else {
			view.setBackgroundColor(Color.rgb(219, 238, 244)); // 淡蓝 #DBEEF4#
		}
		return view;
	}
	
	/**
	 * Used only to inflate the row layout.
	 */
	private Context context;
}
