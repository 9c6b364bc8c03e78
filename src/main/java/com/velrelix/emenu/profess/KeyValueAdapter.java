/*
 * Adapter for the multi-select dialog's checkbox list. The constructor reads the dialog's keyList
 * and keySeparator and the "datalist" KeyValueData array from its arguments, builds one
 * KeyValueItem per entry, and marks an entry selected when its code is among the initial keys.
 * Like the other filtered adapters here, items holds every row and filtered maps visible positions
 * to indices in items. selectedCount tracks the number of ticked items, which the item-click
 * listener updates and checks against the dialog's maximum.
 */
package com.velrelix.emenu.profess;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.KeyValueData;
import com.velrelix.emenu.exlib.PinyinHelper;

import java.util.ArrayList;

/**
 * Fields are package-visible so the click and OK listeners can read items and adjust selectedCount
 * directly.
 */
public final class KeyValueAdapter extends BaseAdapter {

    // 选中项的个数
    int selectedCount = 0;

    /**
     * Its keyList and keySeparator must already be set before this constructor runs.
     */
    final KeyValueMultiSelectDialog dialog;

    // 主列表
    ArrayList items;
    // 转换后的实际行列表
    ArrayList filtered;
    // 上下文
    Context context;

    public KeyValueAdapter(KeyValueMultiSelectDialog dialog, Context context) {
        this.dialog = dialog;
        // 记住上下文
        this.context = context;

        // 创建新列表
        items = new ArrayList();// 主列表
        filtered = new ArrayList();// 过滤列表

        // String.split treats keySeparator as a regular expression; e.g. keyList "3,7" with ","
        // gives ["3", "7"].
        String[] keys = dialog.keyList.split(dialog.keySeparator);

        // 装载数据
        KeyValueData[] namelist = null;
        // Without arguments, or without a "datalist" array, the list stays empty and getCount
        // returns 0.
        Bundle bundle = dialog.getArguments();
        if (bundle != null) {
            // 装载多选列表数据
            namelist = (KeyValueData[]) bundle.getParcelableArray("datalist");
        }
        int filteredIndex = 0;
        if (namelist != null && namelist.length > 0) {
            for (KeyValueData data : namelist) {
                KeyValueItem foodMainType = new KeyValueItem(dialog);
                foodMainType.code = data.code;
                foodMainType.name = data.name;
                // The pinyin of the name becomes the search key, and a null result is replaced by
                // an empty string so later contains calls can run.
                foodMainType.searchKey = PinyinHelper.toPinyin(data.name);
                if (foodMainType.searchKey == null) {
                    foodMainType.searchKey = "";
                }
                foodMainType.selected = false;

                // 检查初始是否选择
                if (keys != null) {
                    // The break stops after the first matching key, so a code listed twice in
                    // keyList raises selectedCount by only one; e.g. keys ["3", "7"] with items
                    // coded 3 and 7 gives a count of 2.
                    for (String skey : keys) {
                        if (skey.equals(data.code)) {
                            foodMainType.selected = true;
                            selectedCount++;
                            break;
                        }
                    }
                }
                // 添加到主列表中
                items.add(foodMainType);
                // 添加到过滤列表中
                filtered.add(filteredIndex);
                filteredIndex++;
            }
        }
    }

    // 根据过滤列表中的索引，返回主列表中的真实索引
    private int toItemIndex(int position) {
        // Maps a visible position to its index in items through the filtered list.
        return ((int) (Integer) filtered.get(position));
    }

    // 过滤函数
    public void filter(String searchKey) {

        // 移去以前的过滤结果
        int mainIndex = 0;
        filtered.clear();

        // 开始过滤
        int itemcnt = items.size();
        for (mainIndex = 0; mainIndex < itemcnt; mainIndex++) {
            // An empty key restores every row; otherwise only rows matching by substring are kept.
            if (searchKey.length() > 0) {
                KeyValueItem item = (KeyValueItem) items.get(mainIndex);
                // Code and name are compared as stored, and the pinyin key is lowercased before
                // the comparison.
                if (item.code.contains(searchKey)
                        || item.name.contains(searchKey)
                        || item.searchKey.toLowerCase().contains(searchKey)) {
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
        // Counts the visible rows only; selections on hidden rows stay in items.
        return filtered.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // Returns the KeyValueItem behind the visible position, so toggling from a click changes
        // the right row after filtering.
        return items.get(toItemIndex(position));
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The id is the row's stable index in items.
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
        KeyValueViewHolder holder;
        // The view and its holder are created once and reused through the tag on later calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.profess_dlg_keyvalue_multiselect_item_list, null);
            // 设置ViewHolder
            holder = new KeyValueViewHolder(this);
            assert (convertView != null);
            holder.itemText = (TextView) convertView
                    .findViewById(R.id.textView);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.cb_selected);
            convertView.setTag(holder);
        } else {
            holder = (KeyValueViewHolder) convertView.getTag();
        }

        // 填充显示项
        holder.itemText.setText(((KeyValueItem) (items
                .get(toItemIndex(position)))).name);
        // The checkbox is set from the item on every call, because a recycled row would otherwise
        // still show the previous row's tick.
        holder.checkBox.setChecked(((KeyValueItem) (items
                .get(toItemIndex(position)))).selected);

        return convertView;
    }

}
