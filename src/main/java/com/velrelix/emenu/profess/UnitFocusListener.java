/*
 * Installed on the unit field only when temporary units are enabled; the keyboard's Next action
 * moves focus to the cook print field and returns true, and every other action returns false.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class UnitFocusListener implements TextView.OnEditorActionListener {
    final TempFoodFragment fragment;

    UnitFocusListener(TempFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int kcode, KeyEvent evt) {
        if (kcode == EditorInfo.IME_ACTION_NEXT) {
            fragment.cookPrtField.requestFocus();
            return true;
        }
        return false;
    }
}
