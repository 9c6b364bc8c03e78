/*
 * Shows the refund reason entries of BizDataMgr.refundReasonList as a list with a reason code and
 * a content column. A column-title row sits at position 0, and each later position reads list
 * index position-1. getView reuses or inflates a row, fills either the titles or one reason's code
 * and name, and applies alternating backgrounds.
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

public final class RebateReasonAdapter extends BaseAdapter {
	final BizDataViewPagerFragment owner;
	
	public RebateReasonAdapter(BizDataViewPagerFragment owner, Context ctx) {
		this.owner = owner;

		context = ctx;
	}

	public final int getCount() {
		// The header row is counted on top of the reasons, so an empty list still has a count of
		// 1.
		return BizDataMgr.refundReasonList.size()+1; // #header#
	}

	public final Object getItem(int position) {
		// Position 0 is the title row and returns null, not a reason.
		return position == 0 ? null : BizDataMgr.refundReasonList.get(position-1); // #header#
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
 	
    	if (convertView == null) { 
    		view = LayoutInflater.from(context).inflate(R.layout.profess_fragment_bizdataview_item_rebatereason, null);
    	} else {
    		view = convertView;
    	}
    	// From here on both branches overwrite the index and both text fields, so a recycled row
    	// never shows old text.
    	assert view!=null;
    	
    	TextView viewIdx = (TextView)view.findViewById(R.id.id);
    	
    	TextView viewReasons[] = {
    			(TextView)view.findViewById(R.id.field1),
    			(TextView)view.findViewById(R.id.field2)
    	};
    	if (position==0) { // #header#
			viewIdx.setText("序号");
			viewIdx.setTextColor(Color.BLACK);
			viewReasons[0].setText("理由编号");
			viewReasons[1].setText("内容");
    	} else {
			viewIdx.setText(String.valueOf(position));
			viewIdx.setTextColor(Color.rgb(205,55,0));
    		viewReasons[0].setText(BizDataMgr.refundReasonList.get(position-1).code);
    		viewReasons[1].setText(BizDataMgr.refundReasonList.get(position-1).name);
    	}
    	
    	// Position 0 is gray, odd positions are light blue and even positions are white. For
    	// example, reasons 1, 2 and 3 appear blue, white and blue.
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
