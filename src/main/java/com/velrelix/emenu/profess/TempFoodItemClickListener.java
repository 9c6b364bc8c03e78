/*
 * Handles a tap on a custom dish: hides the keyboard and sends the dish's code, name, price and
 * unit back as an OK result, then closes the dialog.
 */
package com.velrelix.emenu.profess;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrelix.baselib.android.utils.MiniUtil;

final class TempFoodItemClickListener implements AdapterView.OnItemClickListener {
    final TempFoodSelectDialog dialog;

    TempFoodItemClickListener(TempFoodSelectDialog tempFoodSelectDialog) {
        this.dialog = tempFoodSelectDialog;
    }

    // 点击了列表项的时候，回传选择结果
    @Override
    public void onItemClick(AdapterView av, View v, int containerPosition,
            long positionId) {
        // 收起键盘
        MiniUtil.hideKeyboard(dialog);

        // 从适配器中取出选中的项
        TempFoodItem item = (TempFoodItem) av
                .getItemAtPosition(containerPosition);
        // 记录下选中的自定义菜品
        Intent i = new Intent();
        i.putExtra("code", item.code);
        i.putExtra("name", item.name);
        // Price and unit are sent as the item's strings, so the receiver gets text such as "12.0",
        // not a number.
        i.putExtra("price", item.price);
        i.putExtra("unit", item.unit);

        // 返回上级
        TempFoodSelectDialog.returnResult(dialog, i);
        dialog.dismiss();
    }
}
