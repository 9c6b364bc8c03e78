/*
 * Dismisses the desk-selection dialog it was built with whenever the bound view is clicked.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final DeskSelectDialog dialog;
    CloseClickListener(DeskSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
