/*
 * Close-button handler that only dismisses the multi-select dialog and builds no result, unlike
 * the OK handler.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class KeyValueCloseListener implements View.OnClickListener {
    final KeyValueMultiSelectDialog dialog;

    KeyValueCloseListener(KeyValueMultiSelectDialog multiSelectDialog) {
        this.dialog = multiSelectDialog;
    }

    @Override
    public void onClick(View view) {
        // 退出对话框
        dialog.dismiss();
    }
}
