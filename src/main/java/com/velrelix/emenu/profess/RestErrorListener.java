/*
 * Handles a Volley transport error for a RestHelper request: it closes the shared progress dialog,
 * reports failure through onResponse(false), and then shows the error dialog unless the result
 * listener claims the error or the helper is silent.
 */
package com.velrelix.emenu.profess;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RestErrorListener implements Response.ErrorListener {
    final RestHelper helper;


    RestErrorListener(RestHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (RestHelper.mDlgProgress != null
                && RestHelper.mDlgProgress.isShowing()) {
            RestHelper.mDlgProgress.dismiss();
            // The static reference is cleared so that no later request finds a dismissed dialog.
            RestHelper.mDlgProgress = null;
        }
        // With no result listener, the error is not shown at all.
        if (helper.mResultListener != null) {
            helper.mResultListener.onResponse(false);
            if (!helper.mResultListener.onVolleyErrorResponse(error)
                    && !helper.mSilently) {
                helper.showError(helper.mContext, error);
            }
        }
    }
}
