/*
 * Toggles the tick on a tapped row of the multi-select list, keeping the adapter's selectedCount
 * in step and refusing a new tick once the dialog's maxCheck limit is reached.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velrelix.baselib.android.utils.MiniUtil;

final class KeyValueItemClickListener implements AdapterView.OnItemClickListener {
    final KeyValueMultiSelectDialog dialog;

    KeyValueItemClickListener(KeyValueMultiSelectDialog multiSelectDialog) {
        this.dialog = multiSelectDialog;
    }

    // 点击了列表项的时候，切换选中状态
    @Override
    public void onItemClick(AdapterView av, View v, int containerPosition,
            long positionId) {
        // 收起键盘
        MiniUtil.hideKeyboard(dialog);

        // Both values come from the same item, read through the adapter's position mapping, so the
        // row toggled is the visible one that was tapped.
        boolean orgselect = ((KeyValueItem) dialog.adapter
                .getItem(containerPosition)).selected;
        boolean newselect = !((KeyValueItem) dialog.adapter
                .getItem(containerPosition)).selected;
        // 检查是否超过最大限制
        if (dialog.maxCheck != -1) {
            // E.g. with maxCheck 3 and three ticked rows, tapping a fourth shows the toast and
            // returns, with nothing changed.
            if (newselect == true
                    && dialog.adapter.selectedCount >= dialog.maxCheck) {
                // 提示选择超过最大值
                Activity activity = dialog.getActivity();
                // getActivity returns null while the dialog is detached, so the toast is skipped
                // then.
                if (activity != null) {
                    Toast.makeText(activity,
                            "最多只能选择" + String.valueOf(dialog.maxCheck) + "项!",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }

        // 记录选择
        ((KeyValueItem) dialog.adapter.getItem(containerPosition)).selected = newselect;
        // The counter moves only when the flag really changes, keeping selectedCount equal to the
        // number of ticked items.
        if (newselect == true && orgselect == false) {
            // 选中数加1
            dialog.adapter.selectedCount++;
        } else if (newselect == false && orgselect == true) {
            // 选中数减1
            dialog.adapter.selectedCount--;
        }

        // The list is redrawn so the tapped row's checkbox shows the new flag.
        dialog.adapter.notifyDataSetInvalidated();
    }
}
