/*
 * Handles the replies to the logout sent by LogoutClickListener and passes each to that owner's
 * optional callback. With no callback every handler returns false.
 */
package com.velrelix.emenu;

import com.android.volley.VolleyError;
import com.velrelix.emenu.profess.RestHelper;

final class LogoutResultListener implements RestHelper.ResultListener {
    @Override
    public final boolean onErrorResponse(String errTitle) {
        // An error reply still counts as logged out locally.
        LoginManager.resetLoginState();
        if (owner.callback != null)
            return owner.callback.onError(errTitle);
        return false;
    }

    @Override
    public final boolean onResponse(boolean success) {
        // onResponse, onErrorResponse and onSuccessResponse each reset the state;
        // onVolleyErrorResponse is the only handler that does not.
        LoginManager.resetLoginState();
        if (owner.callback != null)
            owner.callback.onFinished();
        return false;
    }

    @Override
    public final boolean onSuccessResponse(String errTitle) {
        LoginManager.resetLoginState();
        if (owner.callback != null)
            return owner.callback.onSuccess(errTitle);
        return false;
    }

    @Override
    public final boolean onVolleyErrorResponse(VolleyError error) {
        if (owner.callback != null)
            return owner.callback.onVolleyError(error);
        return false;
    }

    final LogoutClickListener owner;

    LogoutResultListener(LogoutClickListener owner) {
        this.owner = owner;
    }
}
