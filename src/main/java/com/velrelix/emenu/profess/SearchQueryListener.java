/*
 * Applies the search box text as a desk keyword filter on every change and on submit, but only
 * while the dialog's queryEnabled flag is set; a submit also hides the keyboard.
 */
package com.velrelix.emenu.profess;

import android.widget.SearchView;

import com.velrelix.baselib.android.utils.MiniUtil;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final DeskSelectDialog dialog;
    SearchQueryListener(DeskSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (this.dialog.queryEnabled) {
            this.dialog.filterDesks(query);
            MiniUtil.hideKeyboard(this.dialog);
        }

        // Returning true tells SearchView the event is handled, so its default search action does
        // not run.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (this.dialog.queryEnabled)
            this.dialog.filterDesks(newText);

        return true;
    }
}
