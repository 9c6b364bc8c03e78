/*
 * Supplies the food type list shown beside the food grid. It starts with a "所有" entry whose code
 * is empty, followed by entries built from BizDataMgr.foodCategoryList. selectedPosition is the
 * highlighted row; FoodTypeItemClickListener sets it, FoodDialog.filterFoods resets it to 0, and
 * getView paints only that row.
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
import com.velrelix.emenu.bizdata.SortableItem;

import java.util.ArrayList;

public final class FoodTypeAdapter extends BaseAdapter {
    final FoodDialog dialog;

    int selectedPosition = -1;

    ArrayList items;
    Context context;

    public FoodTypeAdapter(FoodDialog dlgObj, Context context_) {
        dialog = dlgObj;
        context = context_;

        items = new ArrayList();

        FoodTypeItem item = new FoodTypeItem(dialog);
        item.code = "";
        item.name = "所有";
        item.isAll = true;
        items.add(item);

        for (final SortableItem sortable : BizDataMgr.foodCategoryList) {
            // Categories whose isActive flag is true are skipped; only the others are listed.
            if (sortable.isActive)
                continue;
            item = new FoodTypeItem(dialog);
            // The code is the category's sortKey, the same value held in FoodItem.category, so
            // selecting the row can filter foods by it.
            item.code = sortable.sortKey;
            item.name = sortable.rawText;
            item.isAll = false;
            items.add(item);
        }

        // Row 0 is the "所有" entry, so the list starts with every food selected.
        selectedPosition = 0; // 默认为所有项
	}

    @Override
    public final int getCount() { return items.size(); }

    @Override
    public final Object getItem(int position) { return items.get(position); }

    @Override
    public final long getItemId(int position) {
		// This list is never filtered, so the id is simply the position.
		return position;
	}
	
	@Override
	public final View getView(int index, View v, ViewGroup parent) {
        FoodTypeViewHolder holder;
		if (v == null) {			
			holder = new FoodTypeViewHolder(this);
			
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(R.layout.profess_fragment_deskselect_item_type, null);
			assert(v != null);
			
			holder.label = (TextView)v.findViewById(R.id.text);

            v.setTag(holder);
		} else {
			holder = (FoodTypeViewHolder)v.getTag();
		}

        FoodTypeItem item = (FoodTypeItem) items.get(index);
        holder.label.setText(item.name);
        // The background is set on every call because a recycled view may still carry the
        // highlight from another row.
        if (index == selectedPosition) {
            v.setBackgroundColor(0xAA51D0FB); // 半透明浅蓝底色
        } else {
            v.setBackgroundColor(Color.TRANSPARENT);
        }

        return v;
	}
}
