/*
 * Close button handler for FoodTypeDialog; it only dismisses the dialog.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class FoodTypeCloseListener implements View.OnClickListener {
    final FoodTypeDialog dialog;
    FoodTypeCloseListener(FoodTypeDialog d) { dialog = d; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
