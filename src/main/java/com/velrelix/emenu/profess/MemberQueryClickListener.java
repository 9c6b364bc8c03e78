/*
 * Forwards a click on the member query button to queryMember.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class MemberQueryClickListener implements View.OnClickListener
{
    final MemberQueryFragment outer;

    MemberQueryClickListener(final MemberQueryFragment outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View v)
    {
        outer.queryMember();
    }
}
