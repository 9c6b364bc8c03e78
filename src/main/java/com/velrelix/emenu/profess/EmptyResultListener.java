/*
 * Result listener for RestHelper requests that reacts to nothing: each of its four callbacks
 * (success flag, error text, success body and Volley error) returns false and changes no state.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

final class EmptyResultListener implements RestHelper.ResultListener {
    final DeskOpenFragment owner;

    EmptyResultListener(DeskOpenFragment d) {
        this.owner = d;
    }

    @Override
    public final boolean onResponse(boolean success) {
        return false;
    }

    @Override
    public final boolean onErrorResponse(String msg) {
        return false;
    }

    @Override
    public final boolean onSuccessResponse(String rsp) {
        return false;
    }

    @Override
    public final boolean onVolleyErrorResponse(VolleyError error) {
        return false;
    }

}
