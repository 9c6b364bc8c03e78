/*
 * Result listener for a request started from FoodProductConfirmClickListener. On success it calls
 * reset on that listener's owner, and every callback returns false.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

final class RefreshHostListener implements RestHelper.ResultListener
{
    final FoodProductConfirmClickListener host;

    RefreshHostListener(final FoodProductConfirmClickListener host)
    {
        this.host = host;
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
    public boolean onSuccessResponse(String wmessage)
    {
        // Errors leave the owner's state as it was, so only a success clears it.
        host.owner.reset();

        return false;
    }
}
