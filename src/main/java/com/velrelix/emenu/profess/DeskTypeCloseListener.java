/*
 * Close button handler for DeskTypeDialog; it only dismisses the dialog.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class DeskTypeCloseListener implements View.OnClickListener {
    final DeskTypeDialog dialog;
    DeskTypeCloseListener(DeskTypeDialog d) { dialog = d; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
