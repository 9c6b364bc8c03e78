/*
 * Volley error listener that drops the error, so a failed checkLoginRemote request leaves the
 * login state unchanged.
 */
package com.velrelix.emenu;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class IgnoreErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
