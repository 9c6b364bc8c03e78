/*
 * On the keyboard's Next action in the food name field, moves focus to the quantity field and
 * returns true so the action counts as handled; every other action returns false and passes
 * through.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class FoodNameFocusListener implements TextView.OnEditorActionListener {
    final TempFoodFragment fragment;

    FoodNameFocusListener(TempFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int kcode, KeyEvent evt) {
        if (kcode == EditorInfo.IME_ACTION_NEXT) {
            fragment.quantityField.requestFocus();
            return true;
        }
        return false;
    }
}
