/*
 * Forwards a click on the cpcc query button to submitCpcc, which checks the desk and food picks
 * before sending.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class CpccQueryClickListener implements View.OnClickListener
{
    final HurryUpFragment outer;

    CpccQueryClickListener(final HurryUpFragment wouter)
    {
        outer = wouter;
    }

    @Override
    public void onClick(View v)
    {
        outer.submitCpcc();
    }
}
