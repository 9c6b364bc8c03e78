/*
 * Feeds the desk grid from BizDataMgr.roomInfoMap. The constructor turns each desk into a DeskItem
 * kept in allItems. visibleIndexes lists the allItems indexes currently shown, so every grid
 * position maps through it to an item. The two filter methods rebuild visibleIndexes from scratch
 * and notify the grid. getView colours each cell by the item's state, which the dialog later
 * overwrites with server results.
 */
package com.velrelix.emenu.profess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.DeskInfo;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.PinyinHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DeskGridAdapter extends BaseAdapter {
    final DeskSelectDialog owner;
    Context context;
    /**
     * Every desk in map iteration order; it is never filtered or reordered, only the items' state
     * values change later.
     */
    ArrayList allItems;
    /**
     * Ascending allItems indexes of the shown desks; getCount is its size, so an empty list gives
     * an empty grid.
     */
    ArrayList visibleIndexes;
    /**
     * These counters are filled only by the constructor and are not updated when the dialog
     * rewrites states.
     */
    int totalCount = 0;
    int idleCount = 0;
    int usedCount = 0;
    int filterMode = FilterMode.filterAll;

    @Override
    public int getCount() {
        return visibleIndexes.size();
    }

    @Override
    public Object getItem(int position) {
        return allItems.get(toItemIndex(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in allItems, so a desk keeps the same id whatever filter is active.
        return toItemIndex(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeskGridViewHolder viewHolder;
        // A new cell inflates the item layout and stores a holder in its tag, so recycled cells
        // reuse the label without another lookup.
        if (convertView == null) {
            viewHolder = new DeskGridViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.profess_fragment_deskselect_item_desklist, null);
            assert convertView != null;

            // 设置一级标签
            viewHolder.nameLabel = (TextView)convertView.findViewById(R.id.ItemText);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DeskGridViewHolder) convertView.getTag();
        }

        // 设置显示内容
        DeskItem item = (DeskItem)this.allItems.get(toItemIndex(position));
        viewHolder.nameLabel.setText(item.name + "\n" + item.code);
        // State 1 draws as in use and 0 as idle. Any other state, such as the -1 the dialog sets
        // for unknown, draws idle in demo or local-show mode or when "ZTCX" isn't allowed, and
        // draws the unknown background otherwise.
        if (((DeskItem)this.allItems.get(toItemIndex(position))).state == 1)
            convertView.setBackgroundResource(R.drawable.table_using);
        else if (((DeskItem)this.allItems.get(toItemIndex(position))).state == 0)
            convertView.setBackgroundResource(R.drawable.table_idle);
        else if (NativeHelper.isDemoMode() || NativeHelper.isLocalShowMode() || !WxConfig.isBizCmdAllowed("ZTCX"))
            convertView.setBackgroundResource(R.drawable.table_idle);
        else
            convertView.setBackgroundResource(R.drawable.table_unknow);

        return convertView;
    }

    public DeskGridAdapter(DeskSelectDialog owner, Context c) {
        super();
        this.owner = owner;
        this.context = c;

        // 添加所有项
        this.allItems = new ArrayList();
        this.visibleIndexes = new ArrayList();

        int index = 0;
        Set items = BizDataMgr.roomInfoMap.entrySet();
        for (Iterator it = items.iterator(); it.hasNext(); ++index) {
            Map.Entry<String, DeskInfo> s = (Map.Entry) it.next();
            DeskInfo deskInfo = s.getValue();
            // With the complex feature on, a desk starts as used when a random number from 1 to 10
            // exceeds 7. For example, Math.random() 0.75 gives (int)8.5 = 8, so about three desks
            // in ten start used; otherwise every desk starts idle.
            if (NativeHelper.isComplexAble() && (int)((Math.random() * 10) + 1) > 7) {
                this.allItems.add(new DeskItem(this.owner, deskInfo.code, deskInfo.name, 1, deskInfo.categoryCode, PinyinHelper.toPinyin(deskInfo.name)));
                ++this.usedCount;
            } else {
                this.allItems.add(new DeskItem(this.owner, deskInfo.code, deskInfo.name, 0, deskInfo.categoryCode, PinyinHelper.toPinyin(deskInfo.name)));
                ++this.idleCount;
            }

            ++this.totalCount;
            // index counts map entries, so it equals the position of the item just added to
            // allItems.
            this.visibleIndexes.add(index);
        }
    }

    private int toItemIndex(int position) {
        return (int)this.visibleIndexes.get(position);
    }

    public final void filterByKeyword(String text) {
        // Only the keyword is lower-cased; code, name and pinyin are matched with contains as
        // stored.
        String keyword = text == null ? null : text.toLowerCase();
        this.visibleIndexes.clear();
        DeskItem item;
        int count = this.allItems.size();
        for (int index = 0; index < count; ++index) {
            item = (DeskItem)this.allItems.get(index);
            // A null or empty keyword shows every desk. Otherwise a desk is shown if the text
            // occurs in its code, name or pinyin; for example, "a1" matches code "a12".
            if (keyword == null || keyword.length() <= 0 || item.code.contains(keyword) || item.name.contains(keyword) || item.pinyin.contains(keyword))
                visibleIndexes.add(index);
        }

        notifyDataSetChanged();
    }

    public final void filterByType(String typeCode, int filterMode) {
        // Starts again from all items, so a keyword filter applied earlier is dropped.
        this.visibleIndexes.clear();

        int count = this.allItems.size();
        for (int index = 0; index < count; ++index) {
            // filterAll passes every desk, filterIdle only state 0 and filterUsed only state 1, so
            // desks at -1 pass only filterAll.
            if (filterMode == FilterMode.filterAll ||
                ((filterMode != FilterMode.filterIdle || ((DeskItem)this.allItems.get(index)).state == 0) &&
                (filterMode != FilterMode.filterUsed || ((DeskItem)this.allItems.get(index)).state == 1)))
            {
                // An empty code or "@@" accepts every type; otherwise the desk's type must equal
                // typeCode exactly.
                if (typeCode.length() <= 0 || typeCode.equals("@@") || typeCode.equals(((DeskItem) this.allItems.get(index)).type))
                    visibleIndexes.add(index);
            }
        }

        notifyDataSetChanged();
    }
}
