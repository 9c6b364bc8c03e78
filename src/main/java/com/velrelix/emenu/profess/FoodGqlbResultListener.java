/*
 * Result listener for a request whose reply is parsed into the shared static map. Errors of both
 * kinds and success all return true; RestErrorListener and RestSuccessListener read true as
 * handled and show no error dialog, while onResponse returns false.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

/**
 * 将请求结果由CmdResultGQCXParse()解析并存入RestHelper.mFoodGqlbHashMap<br>
 */
final class FoodGqlbResultListener implements RestHelper.ResultListener {

    @Override
    public final boolean onVolleyErrorResponse(VolleyError error) {
        return true;
    }

    @Override
    public final boolean onSuccessResponse(String resultmsg) {
        // Synchronizes on the shared static map so parsing does not interleave with other code
        // that locks the same map.
        synchronized (RestHelper.mFoodGqlbHashMap) {
            RestHelper.CmdResultGQCXParse(resultmsg, RestHelper.mFoodGqlbHashMap);
        }

        return true;
    }

    @Override
    public final boolean onErrorResponse(String resultmsg) {
        return true;
    }

    @Override
    public final boolean onResponse(boolean bstatus) {
        return false;
    }
}
