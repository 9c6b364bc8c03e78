/*
 * Opens a TempFoodSelectDialog for a TempFoodFragment on each click, with a
 * FoodSelectResultCallback that holds this listener and through it reaches the fragment.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.view.View;

final class TempFoodSelectClickListener implements View.OnClickListener {
    final TempFoodFragment fragment;

    TempFoodSelectClickListener(TempFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The picked dish fills the form through FoodSelectResultCallback. A detached fragment
        // shows no dialog.
        TempFoodSelectDialog dialog = new TempFoodSelectDialog(new FoodSelectResultCallback(this));
        // Unlike TempFoodDeskClickListener, this dialog is given no arguments.
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            dialog.show(manager, "");
        }
    }
}
