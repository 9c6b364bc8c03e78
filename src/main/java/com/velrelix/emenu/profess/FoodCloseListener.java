/*
 * Close button handler for FoodDialog; it only dismisses the dialog.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class FoodCloseListener implements View.OnClickListener {
    final FoodDialog dialog;
    FoodCloseListener(FoodDialog d) { dialog = d; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
