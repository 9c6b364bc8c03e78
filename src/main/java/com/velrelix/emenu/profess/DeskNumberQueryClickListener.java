/*
 * Click handler for the by-desk-number idle query button; each click calls the owning fragment's
 * queryDeskNumber method.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class DeskNumberQueryClickListener implements View.OnClickListener {
    final DeskQueryFragment owner;

    DeskNumberQueryClickListener(DeskQueryFragment d) 
    {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) 
    {
        owner.queryDeskNumber();
    }

}
