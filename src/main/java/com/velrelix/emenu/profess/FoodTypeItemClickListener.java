/*
 * Handles a tap in the food type list. It moves the highlight to the tapped row, clears the search
 * box, and then filters the food grid by that type's code.
 */
package com.velrelix.emenu.profess;

import android.view.View;
import android.widget.AdapterView;

final class FoodTypeItemClickListener implements AdapterView.OnItemClickListener {
    final FoodDialog dialog;
    FoodTypeItemClickListener(FoodDialog d) { dialog = d; }

    // 注意：点击项事件索引是滚动时候的可视位置！
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 更新效果
        dialog.typeAdapter.selectedPosition = position;
        // Invalidating the data set makes the list redraw its rows, so the highlight moves to the
        // new row.
        dialog.typeAdapter.notifyDataSetInvalidated();

        // 清空搜索框
        dialog.searchView.setQuery("", false);

        // 查询过滤菜品列表
        FoodTypeItem item = (FoodTypeItem)parent.getItemAtPosition(position);
        // Runs after the search box is cleared, so the category filter is the one left in effect.
        // This list is unfiltered, so the position maps directly to an item.
        dialog.foodAdapter.filterByCategory(item.code);
    }

}
