/*
 * Lists the room categories from BizDataMgr.roomCategoryMap. The constructor copies each entry's
 * code and name into a DeskSelectTypeItem once, so entries added to the map later do not appear
 * here. getView inflates a row the first time it is needed, keeps its label in a
 * DeskSelectTypeViewHolder stored as the view's tag, and reuses that holder on recycled rows.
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
import com.velrelix.emenu.bizdata.DeskRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Lists room categories in roomCategoryMap iteration order and highlights the one at
 * selectedPosition.
 */
public final class DeskSelectTypeAdapter extends BaseAdapter {
    final DeskSelectDialog owner;
    Context context;
    /**
     * Stays -1 when roomCategoryMap is empty, otherwise becomes 0, selecting the first category.
     */
    int selectedPosition = -1;
    ArrayList<DeskSelectTypeItem> types;

    public DeskSelectTypeAdapter(DeskSelectDialog owner, Context c) {
        super();
        this.owner = owner;
        this.context = c;

        // 添加所有项
        this.types = new ArrayList();

        DeskSelectTypeItem item;
        // Raw types: each entry is cast to a String-to-DeskRecord entry, and only the value is
        // read.
        Set items = BizDataMgr.roomCategoryMap.entrySet();
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            Map.Entry<String, DeskRecord> s = (Map.Entry)it.next();
            DeskRecord record = s.getValue();

            item = new DeskSelectTypeItem(this.owner);
            item.code = record.code;
            item.name = record.name;
            // Always false here; the highlight in getView comes from selectedPosition instead.
            item.selected = false;
            this.types.add(item);

            // Set on every pass but changes only once, from -1 to 0, when the map has at least one
            // entry.
            this.selectedPosition = 0;
        }
    }

    @Override
    public int getCount() {
        return this.types.size();
    }

    @Override
    public Object getItem(int position) {
        return this.types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeskSelectTypeViewHolder viewHolder;
        // A null convertView means no recycled row is offered; a recycled row was inflated here
        // and already carries its holder in its tag.
        if (convertView == null) {
            viewHolder = new DeskSelectTypeViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.profess_fragment_deskselect_item_type, null);
            assert convertView != null;

            // 设置一级标签
            viewHolder.label = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DeskSelectTypeViewHolder) convertView.getTag();
        }

        // 设置显示内容
        DeskSelectTypeItem item = this.types.get(position);
        // Text and background are both set on every call, because a recycled row still shows its
        // previous content.
        viewHolder.label.setText(item.name);
        // The selected row gets a translucent (alpha 0xAA) blue. Others get fully transparent so
        // reused views lose an old highlight.
        if (position == this.selectedPosition)
            convertView.setBackgroundColor(0xAA51D0FB);
        else
            convertView.setBackgroundColor(Color.TRANSPARENT);

        return convertView;
    }
}
