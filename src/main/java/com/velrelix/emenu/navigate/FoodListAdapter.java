/*
 * Feeds one section's food records to a ListView and tracks which row is selected. Every selection
 * change writes the selected record's sCode into the owning page's code field. FoodSectionAdapter
 * creates it, seeds it through refreshData, reads the selection back, and empties it with
 * clearData when the page is destroyed. Rows are drawn from recycled views, with a distinct
 * background on the selected row.
 */
package com.velrelix.emenu.navigate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;

import java.util.ArrayList;

final class FoodListAdapter extends BaseAdapter {

	final FoodListPage owner;

	private ArrayList<FoodInfoRecord> records;
	private LayoutInflater inflater = null;
	/**
	 * Starts at 0, which is the fallback when refreshData rejects an index. setSelectedIndex does
	 * no bounds check, so records.get throws for an index outside the list.
	 */
	private int selectedIndex = 0;

	public FoodListAdapter(FoodListPage page, ArrayList<FoodInfoRecord> foodInfoList, Context context) {
		owner = page;
		records = foodInfoList;
		inflater = LayoutInflater.from(context);
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * A repeated index does nothing. A new one updates owner.code and triggers a redraw, so
	 * getView moves the highlight background to the new row.
	 */
	public final void setSelectedIndex(int selectedIndex) {
		if (selectedIndex != this.selectedIndex) {
			this.selectedIndex = selectedIndex;
			String code = records.get(this.selectedIndex).sCode;
			owner.code = code;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * @param isInvalidate
	 *            是否需要更新View的显示{@code isInvalidate}
	 */
	public final void refreshData(ArrayList<FoodInfoRecord> foodList, int selIndex, boolean isInvalidate) {
		// An empty list, or an index past its end (for example selIndex 3 with 3 records), leaves
		// the old records and selection unchanged.
		if (foodList.size() <= 0 || selIndex >= foodList.size()) {
			String err = String.format("RefreshData list Index OutofBounds:index:%d size:%d", selectedIndex,
					records == null ? 0 : records.size());
		} else {
			// The fields are set directly rather than through setSelectedIndex, so owner.code is
			// refreshed even when the index is unchanged, and a redraw happens only when asked
			// for.
			this.selectedIndex = selIndex;
			this.records = foodList;
			owner.code = records.get(this.selectedIndex).sCode;
			if (isInvalidate) {
				this.notifyDataSetChanged();
			}
		}
	}

	public final void clearData() {
		this.records = null;
		this.selectedIndex = 0;
		this.notifyDataSetChanged();
	}

	/**
	 * Returns an empty string when there are no records, as after clearData.
	 */
	public final String getSelectedCode() {
		if (records == null || records.size() == 0) {
			return "";
		}
		return records.get(selectedIndex).sCode;
	}

	@Override
	public final int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public final Object getItem(int position) {
		return records == null ? null : records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@SuppressLint("StringFormatMatches")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FoodItemHolder holder;
		// A new row is inflated and its holder is stored as the view tag. A recycled row gets its
		// holder back from that tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.mainui_listview_fooditem, parent, false);
			holder = new FoodItemHolder(owner);
			holder.nameView = (TextView) convertView.findViewById(R.id.lab_listui_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.lab_listui_price);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rbar_listui);
			convertView.setTag(holder);
		} else {
			holder = (FoodItemHolder) convertView.getTag();
		}

		FoodInfoRecord record = records.get(position);
		holder.nameView.setText(record.sName);
		holder.priceView.setText(String.format("%.2f/%s", record.dbPrice, record.sUnit));
		holder.ratingBar.setRating(5);

		// Each row's background is set in both branches, because recycled views may still carry
		// the other background.
		if (position == selectedIndex) {
			convertView.setBackgroundResource(R.drawable.shape_foodlist_select);
		} else {
			convertView.setBackgroundResource(R.drawable.shape_foodlist_background);
		}

		return convertView;
	}
}
