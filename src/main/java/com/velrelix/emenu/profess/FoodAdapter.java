/*
 * Feeds FoodDialog's food grid with items built from BizDataMgr.foodInfoList. foods is not changed
 * after construction. visibleIndexes holds the indexes into foods that pass the active filter, and
 * getItem, getItemId and getView translate positions through it. filterByCategory and
 * filterByKeyword each rebuild that list from scratch, so each drops the other's condition. Once
 * set, categoryFilter also limits both filters to foods whose code appears in the sent-food list.
 */
package com.velrelix.emenu.profess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.SentFoodRecord;

import java.util.ArrayList;

public final class FoodAdapter extends BaseAdapter {
    final FoodDialog dialog;
    ArrayList foods;
    ArrayList visibleIndexes;
    ArrayList categoryFilter = null;
    Context context;

    /**
     * Maps a visible position to an index in foods; e.g. with visibleIndexes [0, 4, 7], position 2
     * maps to 7.
     */
    private int mapPosition(int portionPos) {
        return (Integer)visibleIndexes.get(portionPos);
    }

    public FoodAdapter(FoodDialog dlgObj, Context context_) {
        dialog = dlgObj;
        context = context_;

        foods = new ArrayList();
        visibleIndexes = new ArrayList();

        int index = 0;
        for (final BizDataMgr.FoodInfoRecord rcd : BizDataMgr.foodInfoList) {
            // category is the food type's sortKey, the same value that FoodTypeAdapter uses as
            // each type's code, so filterByCategory can compare the two directly.
            foods.add(new FoodItem(dialog, rcd.sCode, rcd.sName, rcd.dbPrice.doubleValue(), rcd.mFoodType.sortKey, rcd.sMemonicCode));
            visibleIndexes.add(index++);
        }
    }

    public final void filterByCategory(String category) {
        visibleIndexes.clear();

        int count = foods.size();
        for (int i = 0; i < count; ++i) {
            final FoodItem item = (FoodItem)foods.get(i);

            // An empty category or "@@" keeps every category, so the "所有" entry (empty code) and
            // setCategoryFilter("") both show all foods.
            if (category.length() > 0 && !category.equals("@@") && !category.equals(item.category))
                continue;

            // With a sent-food list set, a food is kept only if its code equals some foodCode.
            // Each food scans the whole list, so the cost grows with foods times sent foods.
            if (categoryFilter != null) {
                boolean found = false;
                for (final SentFoodRecord foodItem : (ArrayList<SentFoodRecord>)categoryFilter) {
                    if (item.code.equals(foodItem.foodCode)) {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    continue;
            }

            visibleIndexes.add(i);  // 索引号（此时表示为真实索引号）
        }

        notifyDataSetChanged();
    }

    public final void setCategoryFilter(ArrayList sentFoods) {
        // Stores the list and refilters with no category, so the grid shows every sent food
        // whatever type was selected before.
        categoryFilter = sentFoods;

        filterByCategory("");
    }

    public final void filterByKeyword(String query) {
        if (query != null)
            query = query.toLowerCase();

        visibleIndexes.clear();

        int count = foods.size();
        for (int i = 0; i < count; ++i) {
            final FoodItem item = (FoodItem)foods.get(i);
            // A null or empty query keeps every item. Otherwise the lowercased query must occur in
            // the code, the name or the lowercased mnemonic key; code and name are compared as
            // stored.
            if (query != null && query.length() > 0 &&
                    !item.code.contains(query) && !item.name.contains(query)  && !item.searchKey.contains(query)) {
                continue;
            }

            if (categoryFilter != null) {
                boolean found = false;
                for (final SentFoodRecord foodItem : (ArrayList<SentFoodRecord>)categoryFilter) {
                    if (item.code.equals(foodItem.foodCode)) {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    continue;
            }

            visibleIndexes.add(i);  // 索引号（此时表示为真实索引号）
        }

        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return visibleIndexes.size();	// 返回可视范围的元素数目
    }

    @Override
    public final Object getItem(int position) {
        return foods.get(mapPosition(position));		// 返回真实位置的元素项
    }

    @Override
    public final long getItemId(int position) {
        // The id is the index into foods, so it stays stable across filtering.
        return mapPosition(position);		// 返回真实位置的元素ID
    }

    /**
	 * 创建项视图，此处配置映射位置，以确保方法getItem、getItemId依然可行
	 */
	@Override
	public final View getView(int index, View v, ViewGroup parent) {
        FoodViewHolder holder;
		if (v == null) {			
			holder = new FoodViewHolder(this);
			
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(R.layout.profess_fragment_deskselect_item_desklist, null);
			assert(v != null);
            v.setBackgroundResource(R.drawable.table_idle);
			
			holder.label = (TextView)v.findViewById(R.id.ItemText);
            v.setTag(holder);
		} else {
			holder = (FoodViewHolder)v.getTag();
		}

		// 可视位置映射到真实位置
        FoodItem item = (FoodItem) foods.get(mapPosition(index));

        // Shows the name on the first line and the code on the second.
        holder.label.setText(item.name + '\n' + item.code);

		return v;
	}

}
