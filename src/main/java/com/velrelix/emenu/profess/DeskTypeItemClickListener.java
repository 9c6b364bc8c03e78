/*
 * Handles a tap on a desk category. It hides the keyboard, returns the category's code and name as
 * the extras "typecode" and "typename" with RESULT_OK, and then dismisses the dialog.
 */
package com.velrelix.emenu.profess;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrelix.baselib.android.utils.MiniUtil;

final class DeskTypeItemClickListener implements AdapterView.OnItemClickListener {

    final DeskTypeDialog dialog;
    DeskTypeItemClickListener(DeskTypeDialog d) { dialog = d; }

    // 注意：点击项事件索引是滚动时候的可视位置！
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MiniUtil.hideKeyboard(dialog);

        // getItemAtPosition goes through the adapter's getItem, which maps the visible position
        // through visibleIndexes, so the correct item comes back while a filter is active.
        DeskTypeItem item = (DeskTypeItem)parent.getItemAtPosition(position);
        Intent data = new Intent();
        data.putExtra("typecode", item.code);
        data.putExtra("typename", item.name);
        DeskTypeDialog.deliverResult(dialog, data);

        dialog.dismiss();

    }

}
