/*
 * Handles the replies to LoginManager.loginByUser and passes each outcome to an optional
 * LoginCallback. With a null callback every handler returns false.
 */
package com.velrelix.emenu;

import com.android.volley.VolleyError;
import com.velrelix.emenu.bizdata.WxConfigFetcher;
import com.velrelix.emenu.profess.RestHelper;

final class LoginResultListener implements RestHelper.ResultListener {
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

        // The user id given at request time becomes the login user, and the reply text becomes the
        // status text.
        LoginManager.setLoginState(LoginMode.USER, userId, errTitle);
        // Fetches WX config on a background thread after each successful login.
        new Thread(new WxConfigFetcher()).start();

        if (callback != null)
            return callback.onSuccess(errTitle);
        return false;
    }

    @Override
    public final boolean onVolleyErrorResponse(VolleyError error) {
        if (callback != null)
            return callback.onVolleyError(error);
        return false;
    }

    final LoginCallback callback;

    final String userId;

    LoginResultListener(LoginCallback callback, String userId) {
        this.callback = callback;
        this.userId = userId;
    }
}
