/*
 * Presents BizDataMgr.foodInfoList as a five-column dish table with code, name, unit, price and
 * mnemonic code, placed under a title row at position 0. Every data position reads list index
 * position-1. Each call to getView reuses or inflates a row view, fills it with either the titles
 * or one record's values, and then picks a striped background from the position.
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

public final class FoodInfoAdapter extends BaseAdapter {
	final BizDataViewPagerFragment owner;
	
	public FoodInfoAdapter(BizDataViewPagerFragment owner, Context ctx) {
		this.owner = owner;
		context = ctx;
	}

	public final int getCount() {
		// The +1 makes room for the title row, so an empty dish list still shows one row.
		return BizDataMgr.foodInfoList.size()+1; // #header#
	}

	public final Object getItem(int position) {
		// Position 0 stands for the header and has no record behind it, so null comes back.
		return position == 0 ? null : BizDataMgr.foodInfoList.get(position-1); // #header#
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
 	
    	if (convertView == null) { 
    		view = LayoutInflater.from(context).inflate(R.layout.profess_fragment_bizdataview_item_foodinfo, null);
    	} else {
    		view = convertView;
    	}
    	assert view!=null;
    	
    	// These views are looked up on every call, and the header branch and the data branch each
    	// write all six of them, so recycled rows carry no stale text.
    	TextView viewIdx = (TextView)view.findViewById(R.id.id);
    	
    	TextView viewFields[] = {
    			(TextView)view.findViewById(R.id.field1),
    			(TextView)view.findViewById(R.id.field2),
    			(TextView)view.findViewById(R.id.field3),
    			(TextView)view.findViewById(R.id.field4),
    			(TextView)view.findViewById(R.id.field5)
    	};
    	if (position==0) { // #header#
			viewIdx.setText("序号");
			viewIdx.setTextColor(Color.BLACK);
			viewFields[0].setText("菜品编号");
			viewFields[1].setText("菜品名称");
			viewFields[2].setText("单位");
			viewFields[3].setText("价格");
			viewFields[4].setText("助记码");
    	} else {
			viewIdx.setText(String.valueOf(position));
			viewIdx.setTextColor(Color.rgb(205,55,0));
    		viewFields[0].setText(BizDataMgr.foodInfoList.get(position-1).sCode);
    		viewFields[1].setText(BizDataMgr.foodInfoList.get(position-1).sName);
    		viewFields[2].setText(BizDataMgr.foodInfoList.get(position-1).sUnit);
    		// String.valueOf turns the numeric price into text, so setText receives a string
    		// rather than a number.
    		viewFields[3].setText(String.valueOf(BizDataMgr.foodInfoList.get(position-1).dbPrice));
    		viewFields[4].setText(BizDataMgr.foodInfoList.get(position-1).sMemonicCode);
    	}
    	
    	// Header gray, odd positions light blue, even positions white. For example, the first dish
    	// at position 1 is blue and the second is white.
    	if (position==0) {
			view.setBackgroundColor(Color.LTGRAY);
		} else if ( (position%2)==0 ) {
			view.setBackgroundColor(Color.WHITE);
		} else {
			view.setBackgroundColor(Color.rgb(219, 238, 244)); // 淡蓝 #DBEEF4#
		}

		return view;
	}

	private Context context;
}
