/*
 * Click handler for the reserved-desk page's query button; each click calls the owning fragment's
 * queryReservedDesk method.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class ReservedDeskQueryClickListener implements View.OnClickListener {
    final DeskQueryFragment owner;

    ReservedDeskQueryClickListener(DeskQueryFragment d) {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) {
        owner.queryReservedDesk();
    }

}
