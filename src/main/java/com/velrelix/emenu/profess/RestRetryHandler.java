/*
 * Handler on the constructing thread's looper; every message, whatever its content, reissues the
 * helper's stored command with its stored method.
 */
package com.velrelix.emenu.profess;

import android.os.Handler;
import android.os.Message;

final class RestRetryHandler extends Handler {
    final RestHelper helper;


    RestRetryHandler(RestHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public final void handleMessage(Message msg) {
        helper.doRequest(helper.mCmdRest, helper.mMethod);
    }
}
