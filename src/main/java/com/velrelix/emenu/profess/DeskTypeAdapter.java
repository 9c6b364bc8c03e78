/*
 * Feeds a GridView of desk categories loaded from BizDataMgr.roomCategoryList, leaving out the
 * reserved codes "@@" and "$$". types keeps every loaded item and is not changed after
 * construction. visibleIndexes holds the indexes into types that pass the current filter, and
 * getItem, getItemId and getView translate each visible position through it. filter rebuilds that
 * list and notifies the grid, so click positions always refer to the filtered view.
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
import com.velrelix.emenu.bizdata.DeskRecord;
import com.velrelix.emenu.exlib.PinyinHelper;

import java.util.ArrayList;

public final class DeskTypeAdapter extends BaseAdapter {

    final DeskTypeDialog dialog;

    ArrayList types;
    ArrayList visibleIndexes;
    Context context;

    /**
     * Maps a visible position to an index in types; e.g. if filtering left visibleIndexes as [2,
     * 5], position 1 maps to 5.
     */
    private int mapPosition(int portionPos) {
        return (Integer)visibleIndexes.get(portionPos);
    }

    public DeskTypeAdapter(DeskTypeDialog dlgObj, Context context_) {
        dialog = dlgObj;
        context = context_;

        types = new ArrayList();
        visibleIndexes = new ArrayList();

        int index = 0;
        for (final DeskRecord rcd : BizDataMgr.roomCategoryList) {
            if (rcd.code.equals("@@") || rcd.code.equals("$$"))
                continue;  // 忽略保留类型

            types.add(new DeskTypeItem(dialog, rcd.code, rcd.name, PinyinHelper.toPinyin(rcd.name)));
            // index counts only the kept entries, so it matches positions in types rather than in
            // roomCategoryList; at first every type is visible.
            visibleIndexes.add(index++);
        }
    }

    public final void filter(String query) {
        if (query != null)
            query = query.toLowerCase();

        visibleIndexes.clear();

        int count = types.size();
        for (int i = 0; i < count; ++i) {
            final DeskTypeItem item = (DeskTypeItem)types.get(i);
            // A null or empty query keeps every item. Otherwise an item stays if its code, name or
            // lowercased pinyin key contains the lowercased query; code and name are compared as
            // stored.
            if (query != null && query.length() > 0 &&
                !item.code.contains(query) && !item.name.contains(query) && !item.searchKey.contains(query)) {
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
        return types.get(mapPosition(position));		// 返回真实位置的元素项
    }

    @Override
    public final long getItemId(int position) {
        // The id is the index into types, so it stays the same for an item while filtering shifts
        // visible positions.
        return mapPosition(position);		// 返回真实位置的元素ID
    }

    /**
	 * 创建项视图，此处配置映射位置，以确保方法getItem、getItemId依然可行
	 */
	@Override
	public final View getView(int index, View v, ViewGroup parent) {
        DeskTypeViewHolder holder;
		if (v == null) {			
			holder = new DeskTypeViewHolder(this);
			
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(R.layout.profess_fragment_deskselect_item_desklist, null);
			assert(v != null);
			v.setBackgroundResource(R.drawable.table_idle);
			
			holder.label = (TextView)v.findViewById(R.id.ItemText);
            v.setTag(holder);
		} else {
			holder = (DeskTypeViewHolder)v.getTag();
		}

		// 可视位置映射到真实位置
        DeskTypeItem item = (DeskTypeItem) types.get(mapPosition(index));

        // Shows the name on the first line and the code on the second.
        holder.label.setText(item.name + '\n' + item.code);

		return v;
	}

}
