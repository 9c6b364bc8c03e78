/*
 * Handles replies to the hurry-up requests sent by HurryUpFragment. Only a success reply has an
 * effect: it clears the picks on every page through reset.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

final class HurryUpResultListener implements RestHelper.ResultListener
{
    final HurryUpFragment outer;

    HurryUpResultListener(final HurryUpFragment outer1)
    {
        outer = outer1;
    }

    @Override
    public boolean onVolleyErrorResponse(VolleyError error)
    {
        return false;
    }

    @Override
    public boolean onErrorResponse(String wnmessage)
    {
        return false;
    }

    @Override
    public boolean onResponse(boolean isSuccess)
    {
        return false;
    }

    @Override
    public boolean onSuccessResponse(String result)
    {
        // Every callback here returns false. MemberQueryResultListener returns true for errors and
        // success.
        outer.reset();
        return false;
    }
}
