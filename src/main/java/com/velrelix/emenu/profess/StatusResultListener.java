/*
 * Routes the reply to the desk status query back to the dialog. A successful body goes to
 * applyDeskStatus. Both server errors and Volley errors go to showRefreshError(false), which shows
 * the message for a failed request rather than a bad format.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

final class StatusResultListener implements RestHelper.ResultListener {
    final DeskSelectDialog dialog;
    StatusResultListener(DeskSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onResponse(boolean isUserCancel) {
        return false;
    }

    @Override
    public boolean onSuccessResponse(String resultJson) {
        this.dialog.applyDeskStatus(resultJson);
        return true;
    }

    @Override
    public boolean onErrorResponse(String error) {
        this.dialog.showRefreshError(false);
        return true;
    }

    @Override
    public boolean onVolleyErrorResponse(VolleyError error) {
        this.dialog.showRefreshError(false);
        return true;
    }
}
