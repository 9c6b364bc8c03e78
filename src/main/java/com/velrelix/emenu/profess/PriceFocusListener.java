/*
 * Installed on the quantity field only when temporary prices are enabled; the keyboard's Next
 * action moves focus to the price field and returns true, and every other action returns false.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PriceFocusListener implements TextView.OnEditorActionListener {
    final TempFoodFragment fragment;

    PriceFocusListener(TempFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int kcode, KeyEvent evt) {
        if (kcode == EditorInfo.IME_ACTION_NEXT) {
            fragment.priceField.requestFocus();
            return true;
        }
        return false;
    }
}
