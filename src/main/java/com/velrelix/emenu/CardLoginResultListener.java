/*
 * Handles the replies to LoginManager.loginByCard and passes each outcome to an optional
 * LoginCallback. With a null callback every handler returns false. On success it records the login
 * and starts a WxConfigFetcher thread.
 */
package com.velrelix.emenu;

import com.android.volley.VolleyError;
import com.velrelix.emenu.bizdata.WxConfigFetcher;
import com.velrelix.emenu.profess.RestHelper;

final class CardLoginResultListener implements RestHelper.ResultListener {
    @Override
    public final boolean onErrorResponse(String errTitle) {
        if (callback != null)
            return callback.onError(errTitle);
        return false;
    }

    @Override
    public final boolean onResponse(boolean success) {
        if (callback != null)
            callback.onFinished();
        return false;
    }

    @Override
    public final boolean onSuccessResponse(String errTitle) {

        // The success text is split on single spaces. With two or more parts, the first becomes
        // the user and the second the status text, so "1001 Ann" gives user 1001 and status "Ann",
        // in USER mode. With fewer parts the login state is left as it was.
        String[] ps = errTitle.trim().split(" ");
        if (ps.length >= 2) {
            LoginManager.setLoginState(LoginMode.USER, ps[0], ps[1]);
        }

        // Started on every success, even when the reply text did not parse.
        new Thread(new WxConfigFetcher()).start();
        if (callback != null && callback.onSuccess(errTitle))
            return true;
        return false;
    }

    @Override
    public final boolean onVolleyErrorResponse(VolleyError error) {
        if (callback != null)
            return callback.onVolleyError(error);
        return false;
    }

    final LoginCallback callback;

    CardLoginResultListener(LoginCallback callback) {
        this.callback = callback;
    }
}
