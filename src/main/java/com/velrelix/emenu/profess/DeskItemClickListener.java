/*
 * When a desk cell is tapped, hides the keyboard and sends the chosen desk's code, name and state
 * back through the dialog as an OK result, then dismisses the dialog.
 */
package com.velrelix.emenu.profess;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrelix.baselib.android.utils.MiniUtil;

final class DeskItemClickListener implements AdapterView.OnItemClickListener {
    // 1) 隐藏软键盘
    // 2) 返回所选择的餐台
    final DeskSelectDialog dialog;
    DeskItemClickListener(DeskSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MiniUtil.hideKeyboard(this.dialog);

        // The item is looked up by grid position through the adapter, so it is the desk shown at
        // that spot under the current filter.
        DeskItem item = (DeskItem)parent.getItemAtPosition(position);

        Intent intent = new Intent();
        intent.putExtra("deskcode", item.code);
        intent.putExtra("deskname", item.name);
        // The state is 0 idle, 1 used or -1 unknown, as last set by the adapter or the status
        // refresh.
        intent.putExtra("deskstate", item.state);
        this.dialog.deliverResult(intent);

        dialog.dismiss();
    }
}
