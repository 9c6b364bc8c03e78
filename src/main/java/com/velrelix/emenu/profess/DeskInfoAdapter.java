/*
 * Shows the dining table records of BizDataMgr.roomInfoList as a three-column list with code, name
 * and category, headed by a title row at position 0. Counts, item lookups and row indexes are all
 * shifted by one for that header. Rows are inflated once, reused when the list recycles them, and
 * always fully rewritten.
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

public final class DeskInfoAdapter extends BaseAdapter {
	final BizDataViewPagerFragment owner;
	
	public DeskInfoAdapter(BizDataViewPagerFragment owner, Context ctx) {
		this.owner = owner;
		context = ctx;
	}

	public final int getCount() {
		// With an empty room list the count is 1, the header alone.
		return BizDataMgr.roomInfoList.size()+1; // #header#
	}

	public final Object getItem(int position) {
		// The header position returns null, so callers must not expect a record at position 0.
		return position == 0 ? null : BizDataMgr.roomInfoList.get(position-1); // #header#
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
 	
    	if (convertView == null) { 
    		view = LayoutInflater.from(context).inflate(R.layout.profess_fragment_bizdataview_item_deskinfo, null);
    	} else {
    		view = convertView;
    	}
    	assert view!=null;
    	
    	TextView viewIdx = (TextView)view.findViewById(R.id.id);
    	
    	TextView viewFields[] = {
    			(TextView)view.findViewById(R.id.field1),
    			(TextView)view.findViewById(R.id.field2),
    			(TextView)view.findViewById(R.id.field3)
    	};
    	if (position==0) { // #header#
			viewIdx.setText("序号");
			viewIdx.setTextColor(Color.BLACK);
			viewFields[0].setText("餐台编号");
			viewFields[1].setText("餐台名称");
			viewFields[2].setText("类别");
    	} else {
			// The shown index equals the position, so the first table is numbered 1 and reads list
			// index 0.
			viewIdx.setText(String.valueOf(position));
			viewIdx.setTextColor(Color.rgb(205,55,0));
    		viewFields[0].setText(BizDataMgr.roomInfoList.get(position-1).code);
    		viewFields[1].setText(BizDataMgr.roomInfoList.get(position-1).name);
    		viewFields[2].setText(BizDataMgr.roomInfoList.get(position-1).categoryName);
    	}
    	
    	// The header is light gray and data rows alternate, with odd positions light blue and even
    	// positions white. All three cases set a color, which clears any shade left on a recycled
    	// view.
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
