/*
 * Result listener for the dish submit. Every callback returns false, so RestErrorListener and
 * RestSuccessListener show their standard error dialogs unless the helper is silent.
 * onSuccessResponse first clears the form, so a new dish can be entered.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

final class TempFoodSubmitResponseListener implements RestHelper.ResultListener {
    final TempFoodSubmitClickListener parent;

    TempFoodSubmitResponseListener(TempFoodSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onVolleyErrorResponse(VolleyError error) {
        return false;
    }

    @Override
    public final boolean onSuccessResponse(String resultmsg) {
        parent.fragment.reset();
        return false;
    }

    @Override
    public final boolean onErrorResponse(String resultmsg) {
        return false;
    }

    @Override
    public final boolean onResponse(boolean bstatus) {
        return false;
    }
}
