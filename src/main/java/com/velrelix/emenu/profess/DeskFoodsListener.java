/*
 * Receives the reply to the sent-food request that FoodDialog.loadFoods makes for one desk and
 * routes it back to the dialog. A success body goes to onFoodsReceived together with the desk code
 * it was created with. Failures show the login/network toast.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

final class DeskFoodsListener implements RestHelper.ResultListener {

    final FoodDialog dialog;
    final String deskCode;

    DeskFoodsListener(FoodDialog dlg, String destDeskCode) { dialog = dlg; deskCode = destDeskCode; }

    @Override
    public final boolean onResponse(boolean hasUserGot) {
        // onResponse returns false, while the other three handlers return true.
        return false;
    }

    @Override
    public final boolean onErrorResponse(String body) {
        // An error body containing "禁止使用" shows no toast; any other error body shows the
        // login/network message.
        if (!body.contains("禁止使用"))
            dialog.showError(false);
        return true;
    }

    @Override
    public final boolean onSuccessResponse(String body) {
        dialog.onFoodsReceived(body, deskCode);
        return true;
    }

    @Override
    public final boolean onVolleyErrorResponse(VolleyError volleyError) {
        dialog.showError(false);
        return true;
    }
}
