/*
 * Success callback for the configuration request. When the reply's error code is 0, its message
 * text is parsed and cached by WxConfig.loadConfig; other codes are ignored and leave the settings
 * unchanged.
 */
package com.velrelix.emenu.bizdata;

import com.android.volley.Response;
import com.velrelix.baselib.android.net.rest.edjrest.EdjRestRespond;

final class WxConfigResponseListener implements Response.Listener {
    final WxConfigFetcher owner;

    WxConfigResponseListener(WxConfigFetcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        EdjRestRespond res = (EdjRestRespond) response;
        if (res.getErrorCode() == 0) {
            WxConfig.loadConfig(res.getMessage());
        }
    }
}
