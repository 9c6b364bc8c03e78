/*
 * Forwards a click on the clcc query button to submitClcc, which checks both picks before sending.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class ClccQueryClickListener implements View.OnClickListener
{
    final HurryUpFragment outer;

    ClccQueryClickListener(final HurryUpFragment wouter)
    {
        outer = wouter;
    }

    @Override
    public void onClick(View v)
    {
        outer.submitClcc();
    }
}
