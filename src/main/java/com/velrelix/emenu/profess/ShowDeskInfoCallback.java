/*
 * Login-status callback that, on success, shows the user id followed by the status text in
 * brackets in the host activity's username view, for example "8(X)". It skips this while the
 * activity is finishing. onVolleyError returns false, while onSuccess and onError return true.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;
import com.velrelix.emenu.LoginCallback;
import com.velrelix.emenu.LoginManager;

final class ShowDeskInfoCallback implements LoginCallback {
    final LogoutClickListener host;

    ShowDeskInfoCallback(LogoutClickListener host) {
        this.host = host;
    }

    @Override
    public final boolean onSuccess(String resultmsg) {
        if (!host.activity.isFinishing()) {
            host.activity.usernameView.setText(LoginManager.getUserId() + "(" + LoginManager.getStatusText() + ")");
        }
        return true;
    }

    @Override
    public final boolean onError(String errormsg) {
        return true;
    }

    @Override
    public final boolean onVolleyError(VolleyError error) {
        return false;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onFinished() {
    }
}
