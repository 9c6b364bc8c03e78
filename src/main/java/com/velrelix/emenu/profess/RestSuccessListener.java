/*
 * Handles the first reply of a RestHelper request. Error code 0 loads the reply message into
 * WxConfig and then continues with doRequestDisp using the same param and mode. Any other code
 * closes the progress dialog and routes the message through the result listener, and shows it only
 * if the listener returns false and the helper is not silent.
 */
package com.velrelix.emenu.profess;

import com.android.volley.Response;
import com.velrelix.baselib.android.net.rest.RestParam;
import com.velrelix.baselib.android.net.rest.edjrest.EdjRestRespond;
import com.velrelix.emenu.bizdata.WxConfig;

final class RestSuccessListener implements Response.Listener {
    final RestHelper helper;
    final RestParam param;
    final int mode;


    RestSuccessListener(RestHelper helper, RestParam param, int mode) {
        this.helper = helper;
        this.param = param;
        this.mode = mode;
    }

    @Override
    public final void onResponse(Object obj) {
        EdjRestRespond respond = (EdjRestRespond) obj;
        String errorMessage;

        if (respond.getErrorCode() == 0) {
            // Configuration is loaded before dispatch, so the dispatched step already sees it.
            WxConfig.loadConfig(respond.getMessage());
            helper.doRequestDisp(param, mode);
        } else {
            // The progress dialog is closed only on this failure branch; on success it stays open
            // for doRequestDisp.
            if (RestHelper.mDlgProgress != null
                    && RestHelper.mDlgProgress.isShowing()) {
                RestHelper.mDlgProgress.dismiss();
                RestHelper.mDlgProgress = null;
            }
            if (helper.mResultListener != null) {
                errorMessage = respond.getMessage();
                // FoodGqlbResultListener returns true and so suppresses this dialog;
                // TempFoodSubmitResponseListener returns false, so its failures are shown.
                if (!helper.mResultListener.onErrorResponse(errorMessage)
                        && !helper.mSilently) {
                    helper.showError(helper.mContext, errorMessage);
                }
            }
        }
    }
}
