/*
 * Lists the main food categories from BizDataMgr.foodCategoryList under a header row, with two
 * columns holding each category's sortKey and rawText. The header occupies position 0, so the
 * count and every lookup are shifted by one. Row views are inflated on first use and reused
 * afterwards, and each call rewrites all their text and background.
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

public final class FoodMainTypeAdapter extends BaseAdapter {
	final BizDataViewPagerFragment owner;
	
	public FoodMainTypeAdapter(BizDataViewPagerFragment owner, Context ctx) {
		this.owner = owner;

		context = ctx;
	}

	public final int getCount() {
		// An empty category list gives a count of 1, so only the header is shown.
		return BizDataMgr.foodCategoryList.size()+1; // #header#
	}

	public final Object getItem(int position) {
		// The header has no category behind it, so null is returned for position 0.
		return position == 0 ? null : BizDataMgr.foodCategoryList.get(position-1); // #header#
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
 	    	
    	if (convertView == null) { 
    		view = LayoutInflater.from(context).inflate(R.layout.profess_fragment_bizdataview_item_foodmaintype, null);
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
			viewFields[0].setText("大类编号");
			viewFields[1].setText("大类名称");
    	} else {
			// Position 2, for example, shows "2" and reads foodCategoryList index 1.
			viewIdx.setText(String.valueOf(position));
			viewIdx.setTextColor(Color.rgb(205,55,0));
    		viewFields[0].setText(BizDataMgr.foodCategoryList.get(position-1).sortKey);
    		viewFields[1].setText(BizDataMgr.foodCategoryList.get(position-1).rawText);
    	}
    	
    	// The header is gray, odd data positions are light blue and even ones are white. Setting a
    	// color in every case keeps recycled views from showing an old stripe.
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
