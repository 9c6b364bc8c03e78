/*
 * Close-button handler that only dismisses the custom-dish dialog and sends no result of its own.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class TempFoodCloseListener implements View.OnClickListener {
    final TempFoodSelectDialog dialog;

    TempFoodCloseListener(TempFoodSelectDialog tempFoodSelectDialog) {
        this.dialog = tempFoodSelectDialog;
    }

    @Override
    public void onClick(View view) {
        // 退出对话框
        dialog.dismiss();
    }
}
