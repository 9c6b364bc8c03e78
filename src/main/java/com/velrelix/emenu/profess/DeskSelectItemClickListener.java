/*
 * Handles a tap on a category row: hides the keyboard and sends the chosen code and name back as
 * an OK result, then closes the dialog.
 */
package com.velrelix.emenu.profess;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrelix.baselib.android.utils.MiniUtil;

final class DeskSelectItemClickListener implements AdapterView.OnItemClickListener {
    final FoodTypeDialog dialog;

    DeskSelectItemClickListener(FoodTypeDialog foodTypeDialog) {
        this.dialog = foodTypeDialog;
    }

    // 点击了列表项的时候，回传选择结果
    @Override
    public void onItemClick(AdapterView av, View v, int containerPosition,
            long positionId) {
        // 收起键盘
        MiniUtil.hideKeyboard(dialog);

        // 从适配器中取出选中的项
        DeskSelectItem item = (DeskSelectItem) av
                .getItemAtPosition(containerPosition);

        // 记录下选中的类别编号和名称
        Intent i = new Intent();
        // av.getItemAtPosition goes through the adapter's filtered mapping, so the item is the
        // visible row that was tapped, even while a search is active.
        i.putExtra("typecode", item.code);
        i.putExtra("typename", item.name);

        // 返回上级
        FoodTypeDialog.returnResult(dialog, i);
        dialog.dismiss();
    }
}
