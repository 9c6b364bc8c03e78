/*
 * Handles the reply to the authorization request sent by AuthorUdidListener. Only a successful
 * reply does anything: it closes the dialog, reached through the UDID listener's host. Every
 * callback returns false.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

final class AuthorResultListener implements RestHelper.ResultListener {
    /**
     * Kept only to reach the dialog through its host when the request succeeds.
     */
    final AuthorUdidListener udidListener;
    AuthorResultListener(AuthorUdidListener udidListener) {
        this.udidListener = udidListener;
    }

    @Override
    public boolean onResponse(boolean isUserCancel) {
        return false;
    }

    @Override
    public boolean onSuccessResponse(String resultJson) {
        // 关闭对话框
        this.udidListener.host.dialog.dismiss();
        return false;
    }

    @Override
    public boolean onErrorResponse(String error) {
        return false;
    }

    @Override
    public boolean onVolleyErrorResponse(VolleyError error) {
        return false;
    }
}
