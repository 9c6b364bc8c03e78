/*
 * Refilters the desk category grid on every text change and on submit; submit also hides the
 * keyboard. Both handlers return true, which marks the event as handled.
 */
package com.velrelix.emenu.profess;

import android.widget.SearchView;

import com.velrelix.baselib.android.utils.MiniUtil;

final class DeskTypeQueryListener implements SearchView.OnQueryTextListener {
    final DeskTypeDialog dialog;
    DeskTypeQueryListener(DeskTypeDialog d) { dialog = d; }

    @Override
    public final boolean onQueryTextChange(String newText)  {
        dialog.filterTypes(newText);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        dialog.filterTypes(query);
        MiniUtil.hideKeyboard(dialog);

        return true;
    }
}
