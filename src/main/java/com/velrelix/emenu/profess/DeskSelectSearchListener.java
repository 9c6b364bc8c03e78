/*
 * Passes search text from the SearchView to FoodTypeDialog.filterTypes on each change and on
 * submit; the keyboard is hidden only on submit.
 */
package com.velrelix.emenu.profess;

import android.widget.SearchView;

import com.velrelix.baselib.android.utils.MiniUtil;

final class DeskSelectSearchListener implements SearchView.OnQueryTextListener {
    final FoodTypeDialog dialog;

    DeskSelectSearchListener(FoodTypeDialog context) {
        this.dialog = context;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        dialog.filterTypes(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // 点击了搜索按钮的时候，过滤并收起键盘
        dialog.filterTypes(query);
        MiniUtil.hideKeyboard(dialog);
        // Returning true marks the query as handled, so the SearchView takes no default submit
        // action.
        return true;
    }
}
