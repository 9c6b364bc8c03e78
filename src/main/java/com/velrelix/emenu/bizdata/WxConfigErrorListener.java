/*
 * Volley error callback for the configuration request that does nothing, so the settings WxConfig
 * already holds stay in effect.
 */
package com.velrelix.emenu.bizdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class WxConfigErrorListener implements Response.ErrorListener {
    final WxConfigFetcher owner;

    WxConfigErrorListener(WxConfigFetcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
