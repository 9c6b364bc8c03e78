/*
 * Moves focus on from the price field when the keyboard's Next action fires, to the unit field
 * when temporary units are enabled and otherwise to the cook print field. Returning true consumes
 * the action; any other action returns false and passes through.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velrelix.emenu.bizdata.WxConfig;

final class AfterPriceFocusListener implements TextView.OnEditorActionListener {
    final TempFoodFragment fragment;

    AfterPriceFocusListener(TempFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int kcode, KeyEvent evt) {
        if (kcode == EditorInfo.IME_ACTION_NEXT) {
            if (!WxConfig.isCmdTempUnitEnabled()) {
                fragment.cookPrtField.requestFocus();
            } else {
                fragment.unitField.requestFocus();
            }
            return true;
        }
        return false;
    }
}
