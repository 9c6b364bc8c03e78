/*
 * Forwards a click on the zzcc query button to submitZzcc, which needs only a desk pick.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class ZzccQueryClickListener implements View.OnClickListener
{
    final HurryUpFragment outer;

    ZzccQueryClickListener(final HurryUpFragment outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View v)
    {
        outer.submitZzcc();
    }
}
