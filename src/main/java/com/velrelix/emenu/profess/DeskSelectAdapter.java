/*
 * Adapter for a searchable list of food categories, with rows loaded once from
 * BizDataMgr.foodCategoryList and wrapped as DeskSelectItem rows. Two lists work together: items
 * holds every row, and filtered holds the indices into items that are currently visible. Each list
 * position is mapped through filtered, so getCount, getItem, getItemId and getView all see only
 * the rows that pass the filter. filter rebuilds filtered and tells the ListView to redraw.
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
import com.velrelix.emenu.bizdata.SortableItem;

import java.util.ArrayList;

/**
 * Each item and the ViewHolder are linked to the owning FoodTypeDialog or to this adapter, which
 * makes no difference to how rows are found.
 */
public final class DeskSelectAdapter extends BaseAdapter {

    /**
     * Given to every DeskSelectItem created here.
     */
    final FoodTypeDialog dialog;

    // 主列表
    ArrayList items;
    // 转换后的实际行列表
    ArrayList filtered;
    // 上下文
    Context context;

    public DeskSelectAdapter(FoodTypeDialog dialog, Context context) {
        this.dialog = dialog;

        // 记住上下文
        this.context = context;

        // 装载数据
        ArrayList<SortableItem> foodtypelist = BizDataMgr.foodCategoryList;

        // 创建新列表
        items = new ArrayList();// 主列表
        // It starts as the identity map 0..n-1, so every loaded row is visible until filter is
        // called.
        filtered = new ArrayList();// 过滤列表
        int filteredIndex = 0;
        // filteredIndex counts only the rows that are kept, so the skipped entries leave no gaps
        // in the identity map.
        for (SortableItem foodMainType : foodtypelist) {
            // 排除掉 @@ 和 $$ 项
            if (foodMainType.sortKey.equals("@@")
                    || foodMainType.sortKey.equals("$$")) {
                // Entries whose sortKey is "@@" or "$$" never enter items, so they can never
                // appear or match a search.
                continue;
            }

            // 添加到主列表中
            items.add(new DeskSelectItem(dialog, foodMainType.sortKey,
                    foodMainType.rawText, foodMainType.convertedText));
            // 添加到过滤列表中
            filtered.add(filteredIndex);
            filteredIndex++;
        }
    }

    // 根据过滤列表中的索引，返回主列表中的真实索引
    private int toItemIndex(int position) {
        // Turns a visible position into an index in items; e.g. if filtered is [2, 5], position 1
        // gives 5.
        return ((int) (Integer) filtered.get(position));
    }

    // 过滤函数
    public void filter(String searchKey) {
        // 首先，统一过滤关键字大小写
        if (searchKey != null) {
            // A null key is allowed and shows every row, the same as an empty key.
            searchKey = searchKey.toLowerCase();
        }

        // 移去以前的过滤结果
        int mainIndex = 0;
        // The old result is cleared first, and the loop re-adds indices in ascending order, so
        // visible rows keep their original relative order.
        filtered.clear();

        // 开始过滤
        int itemcnt = items.size();
        for (mainIndex = 0; mainIndex < itemcnt; mainIndex++) {
            // With a key, only matching rows are kept; e.g. the key "ab" on three rows where only
            // row 2 matches gives filtered [2], so getCount returns 1.
            if (searchKey != null && searchKey.length() > 0) {
                DeskSelectItem item = (DeskSelectItem) items.get(mainIndex);
                // Matches on a substring of code, name or the lowercased searchKey, compared with
                // the lowercased query.
                if (item.code.contains(searchKey)
                        || item.name.contains(searchKey)
                        || item.searchKey.contains(searchKey)) {
                    // 记录实际过滤到的索引
                    filtered.add(mainIndex);
                }
            } else {
                // 如果没有过滤关键字，则所有项目都加入列表
                filtered.add(mainIndex);
            }
        }

        // 重新生成数据
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // This is the number of visible rows, not the size of items.
        return filtered.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // Returns the DeskSelectItem behind the visible row, which is how click listeners get the
        // right row after filtering.
        return items.get(toItemIndex(position));
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The id is the row's index in items, so it stays the same for a row whatever filter is
        // applied.
        return toItemIndex(position);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeskSelectViewHolder holder;
        // Row views are recycled: a new view is inflated only when none is given, and its holder
        // is stored in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.profess_fragment_deskselect_item_desklist, null);
            assert (convertView != null);
            // Only freshly inflated rows get this background; a recycled view keeps the one it
            // already has.
            convertView.setBackgroundResource(R.drawable.table_idle);
            // 设置ViewHolder
            holder = new DeskSelectViewHolder(this);
            holder.itemText = (TextView) convertView
                    .findViewById(R.id.ItemText);
            convertView.setTag(holder);
        } else {
            holder = (DeskSelectViewHolder) convertView.getTag();
        }

        // 取出数据项
        DeskSelectItem item = (DeskSelectItem) items.get(toItemIndex(position));
        // 填充显示项
        holder.itemText.setText(item.name + "\n" + item.code);

        // Text is refreshed on every call, because a recycled view still shows its previous row.
        return convertView;
    }

}
