/*
 * Passes search text from the SearchView to the custom-dish dialog's filter on each change and on
 * submit; the keyboard is hidden only on submit.
 */
package com.velrelix.emenu.profess;

import android.widget.SearchView;

import com.velrelix.baselib.android.utils.MiniUtil;

final class TempFoodSearchListener implements SearchView.OnQueryTextListener {
    final TempFoodSelectDialog dialog;

    TempFoodSearchListener(TempFoodSelectDialog context) {
        this.dialog = context;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // 当文字改变时，进行实时搜索
        dialog.filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // 点击了搜索按钮的时候
        dialog.filter(query);
        MiniUtil.hideKeyboard(dialog);
        // Returning true marks the submit as handled, so the SearchView takes no default action.
        return true;
    }
}
