/*
 * Flattens set meals and their component dishes into one list under a header row. The constructor
 * builds two index-aligned lists, rows and records, once from BizDataMgr. getView then reads both
 * lists at position-1, showing a master row for each set meal followed by rows for its matching
 * items. Data changed in BizDataMgr later is not seen, because the lists are built only in the
 * constructor.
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
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;
import com.velrelix.emenu.bizdata.NameItem;
import com.velrelix.emenu.bizdata.PriceItem;

import java.util.ArrayList;

// 套菜文档。
public final class SetMealDocAdapter extends BaseAdapter {
	final BizDataViewPagerFragment owner;
	
	public SetMealDocAdapter(BizDataViewPagerFragment owner, Context ctx) {
		super();
		this.owner = owner;
		
		// 套菜与套菜明细：
		for (NameItem item1 : BizDataMgr.setMealList) {
			FoodInfoRecord tcMaster = BizDataMgr.foodInfoMap.get(item1.sortKey);
			if (tcMaster!=null) {
				// The master record goes into both lists, so rows and records stay the same length
				// and aligned.
				rows.add(tcMaster);
				records.add(tcMaster);
				
				// Every set meal scans the whole item list, so the work grows with meals times
				// items. Items are matched by equal sortKey. For example, meal A with items a1 and
				// a2 gives rows [A, a1, a2], shown at positions 1 to 3.
				for (PriceItem subItem : BizDataMgr.setMealItemList) {
					if (subItem.sortKey.equals(item1.sortKey)) { // match
						rows.add(subItem);
						// The component dish is looked up by the item's name. A failed lookup adds
						// null, which keeps the alignment and is handled in getView.
						FoodInfoRecord tcSub = BizDataMgr.foodInfoMap.get(subItem.name);
						records.add(tcSub);
					}
				}
			}
		}
		
		context = ctx;
	}

	public final int getCount() {
		// The count is the flattened master and item rows plus one header row.
		return rows.size()+1; // #header#
	}

	public final Object getItem(int position) {
		return position == 0 ? null : rows.get(position-1); // #header#
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
 	
    	if (convertView == null) { 
    		view = LayoutInflater.from(context).inflate(R.layout.profess_fragment_bizdataview_item_tcdoc, null);
    	} else {
    		view = convertView;
    	}
    	assert view!=null;
    	
    	TextView viewIdx = (TextView)view.findViewById(R.id.id);
    	
    	TextView viewFields[] = {
    			(TextView)view.findViewById(R.id.field1),
    			(TextView)view.findViewById(R.id.field2),
    			(TextView)view.findViewById(R.id.field3),
    			(TextView)view.findViewById(R.id.field4),
    			(TextView)view.findViewById(R.id.field5),
    			(TextView)view.findViewById(R.id.field6),
    			(TextView)view.findViewById(R.id.field7),
    			(TextView)view.findViewById(R.id.field8)
    	};
    	if (position==0) { // #header#
			viewIdx.setText("序号");
			viewIdx.setTextColor(Color.BLACK);
			viewFields[0].setText("");
			viewFields[1].setText("菜品编码");
			viewFields[2].setText("菜品名称");
			viewFields[3].setText("单位");
			viewFields[4].setText("价格");
			viewFields[5].setText("数量");
			viewFields[6].setText("组号");
			viewFields[7].setText("默认");
    	} else {
			viewIdx.setText(String.valueOf(position));
			viewIdx.setTextColor(Color.rgb(205,55,0));
    		
			Object row = rows.get(position-1);
			// Master rows are FoodInfoRecord instances and item rows are PriceItem instances, so
			// the row's type decides the branch. Every field is written in both branches, so
			// recycled views are fully overwritten.
			if (row instanceof FoodInfoRecord) { // Master
				FoodInfoRecord rec = (FoodInfoRecord)row;
				viewFields[0].setText("套菜");
				viewFields[1].setText(rec.sCode);
				viewFields[2].setText(rec.sName);
				viewFields[3].setText(rec.sUnit);
				viewFields[4].setText(String.valueOf(rec.dbPrice));
				viewFields[5].setText("");
				viewFields[6].setText("");
				viewFields[7].setText("");
			} else { // Sub
				PriceItem rec = (PriceItem)row;
				// Reading records at the same index as rows relies on the constructor adding to
				// both lists together. A null entry means the dish lookup failed.
				FoodInfoRecord sub = (FoodInfoRecord)records.get(position-1);
				viewFields[0].setText("");
				viewFields[1].setText(rec.name);
				// When the dish lookup found nothing, an error text is shown in the name column
				// instead of the dish name.
				viewFields[2].setText(sub!=null ? sub.sName : "数据有误!");
				viewFields[3].setText(rec.unit);
				// The item's unit, specialPrice, price, order and isTemp fill the remaining
				// columns in that order, with isTemp shown as 是 or 否.
				viewFields[4].setText(String.valueOf(rec.specialPrice));
				viewFields[5].setText(String.valueOf(rec.price));
				viewFields[6].setText(String.valueOf(rec.order));
				viewFields[7].setText(rec.isTemp ? "是" : "否");
			}
    	}
    	
    	// Striping follows the flattened position, not the meal grouping, so a meal's items
    	// alternate light blue and white like any other rows.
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
	/**
	 * Holds FoodInfoRecord masters and PriceItem items in display order, without the header.
	 */
	ArrayList rows = new ArrayList();
	/**
	 * Has the same length as rows, and each entry is the FoodInfoRecord for that row or null when
	 * the lookup failed.
	 */
	ArrayList records = new ArrayList(); // 每行对应的FoodInfoRecord记录
}
