/*
 * Refilters the food grid through FoodDialog.filterFoods on every text change and on submit;
 * submit also hides the keyboard. Both handlers return true to mark the event as handled.
 */
package com.velrelix.emenu.profess;

import android.widget.SearchView;

import com.velrelix.baselib.android.utils.MiniUtil;

final class FoodQueryListener implements SearchView.OnQueryTextListener {
    final FoodDialog dialog;
    FoodQueryListener(FoodDialog d) { dialog = d; }

    @Override
    public final boolean onQueryTextChange(String newText)  {
        dialog.filterFoods(newText);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        dialog.filterFoods(query);
        MiniUtil.hideKeyboard(dialog);

        return true;
    }
}
