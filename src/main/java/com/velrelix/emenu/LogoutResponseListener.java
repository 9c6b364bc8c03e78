/*
 * Handles the login-check reply from checkLoginRemote: a non-zero error code resets the local
 * state to logged out, and zero keeps it. The response must be an EdjRestRespond.
 */
package com.velrelix.emenu;

import com.android.volley.Response;
import com.velrelix.baselib.android.net.rest.edjrest.EdjRestRespond;

final class LogoutResponseListener implements Response.Listener {
    @Override
    public final void onResponse(Object response) {
        EdjRestRespond restRespond = (EdjRestRespond) response;
        if (restRespond.getErrorCode() != 0)
            LoginManager.resetLoginState();
    }
}
