/*
 * Backs a list view with the customer request entries in BizDataMgr.customerRequestList and puts a
 * fixed column-title row at position 0. Every data position maps to list index position-1. getView
 * either inflates a row or reuses a recycled one, writes the titles or the entry's code and name
 * into it, and then sets a striped background.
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

public final class CustomerNoteAdapter extends BaseAdapter {
	final BizDataViewPagerFragment owner;
	
	public CustomerNoteAdapter(BizDataViewPagerFragment owner, Context ctx) {
		this.owner = owner;

		context = ctx;
	}

	public final int getCount() {
		// The extra row is the header, so an empty list still gives a count of 1 and shows only
		// the titles.
		return BizDataMgr.customerRequestList.size()+1; // #header#
	}

	public final Object getItem(int position) {
		// Position 0 has no backing entry, so it yields null instead of reading index -1.
		return position == 0 ? null : BizDataMgr.customerRequestList.get(position-1); // #header#
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
 	
    	// A recycled row can be reused as is, because the index and both fields are overwritten
    	// below on every call.
    	if (convertView == null) { 
    		view = LayoutInflater.from(context).inflate(R.layout.profess_fragment_bizdataview_item_customernote, null);
    	} else {
    		view = convertView;
    	}
    	assert view!=null;
    	
    	TextView viewIdx = (TextView)view.findViewById(R.id.id);
    	
    	TextView viewFields[] = {
    			(TextView)view.findViewById(R.id.field1),
    			(TextView)view.findViewById(R.id.field2)
    	};
    	if (position==0) { // #header#
			viewIdx.setText("序号");
			viewIdx.setTextColor(Color.BLACK);
			viewFields[0].setText("要求编号");
			viewFields[1].setText("内容名称");
    	} else {
			viewIdx.setText(String.valueOf(position));
			viewIdx.setTextColor(Color.rgb(205,55,0));
    		viewFields[0].setText(BizDataMgr.customerRequestList.get(position-1).code);
    		viewFields[1].setText(BizDataMgr.customerRequestList.get(position-1).name);
    	}
    	
    	// Every branch sets a color, so a recycled view never keeps another row's shade. For
    	// example, position 0 is gray, 1 and 3 are light blue, and 2 and 4 are white.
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
