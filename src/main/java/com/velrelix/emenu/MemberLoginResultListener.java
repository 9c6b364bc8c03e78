/*
 * Handles the replies to LoginManager.loginByMemberCard. It passes each outcome to an optional
 * LoginCallback, and on success it records the member, balance and card, then starts a
 * WxConfigFetcher thread.
 */
package com.velrelix.emenu;

import com.android.volley.VolleyError;
import com.velrelix.emenu.bizdata.WxConfigFetcher;
import com.velrelix.emenu.profess.RestHelper;

final class MemberLoginResultListener implements RestHelper.ResultListener {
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
        // The empty name and zero balance are kept when the reply has fewer than three parts.
        String uName = "";
        double balance = 0.0;
        // The reply is split on single spaces: the second part is the member name and the third
        // the balance. For example, "0 Lee 88.50" gives name "Lee" and balance 88.5, and the first
        // part is not used.
        String[] ret = errTitle.trim().split(" ");
        if (ret.length >= 3) {
            uName = ret[1];
            try {

                // A balance that does not parse leaves 0.0 and does not stop the login.
                balance = Double.valueOf(ret[2]);
            } catch (NumberFormatException e) {

            }
        }
        // Always enters CARD mode with the card number from the request, even when the reply did
        // not parse.
        LoginManager.setLoginState(LoginMode.CARD, cardNo, uName);
        LoginManager.setBalance(balance);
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

    final String cardNo;

    MemberLoginResultListener(LoginCallback callback, String cardNo) {
        this.callback = callback;
        this.cardNo = cardNo;
    }
}
