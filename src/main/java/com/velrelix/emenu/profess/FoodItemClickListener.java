/*
 * Handles a tap on a food. It hides the keyboard, returns the food's code and name as the extras
 * "foodcode" and "foodname" with RESULT_OK, and then dismisses the dialog.
 */
package com.velrelix.emenu.profess;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrelix.baselib.android.utils.MiniUtil;

final class FoodItemClickListener implements AdapterView.OnItemClickListener {

    final FoodDialog dialog;
    FoodItemClickListener(FoodDialog d) { dialog = d; }

    // 注意：点击项事件索引是滚动时候的可视位置！
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MiniUtil.hideKeyboard(dialog);

        // getItemAtPosition goes through FoodAdapter.getItem, which maps the visible position to
        // the real item while a filter is active.
        FoodItem itemObj = (FoodItem)parent.getItemAtPosition(position);
        Intent data = new Intent();
        data.putExtra("foodcode", itemObj.code);
        data.putExtra("foodname", itemObj.name);
        FoodDialog.deliverResult(dialog, data);

        dialog.dismiss();

    }

}
