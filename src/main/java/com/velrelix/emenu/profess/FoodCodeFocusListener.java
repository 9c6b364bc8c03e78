/*
 * On the keyboard's Next action in the food code field, moves focus to the food name field and
 * returns true so the action counts as handled; every other action returns false and keeps its
 * default handling.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class FoodCodeFocusListener implements TextView.OnEditorActionListener {
    final TempFoodFragment fragment;

    FoodCodeFocusListener(TempFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int kcode, KeyEvent evt) {
        if (kcode == EditorInfo.IME_ACTION_NEXT) {
            fragment.foodNameField.requestFocus();
            return true;
        }
        return false;
    }
}
