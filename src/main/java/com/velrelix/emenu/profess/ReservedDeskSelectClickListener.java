/*
 * Opens the desk picker for the reservation-by-desk page and hands the choice to
 * ReservedDeskSelectResultListener, which fills the fragment's reservedDeskButton.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.view.View;

final class ReservedDeskSelectClickListener implements View.OnClickListener {
    final DeskQueryFragment owner;

    ReservedDeskSelectClickListener(DeskQueryFragment d) {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) {
        DeskSelectDialog d = new DeskSelectDialog(new ReservedDeskSelectResultListener(this));
        FragmentManager m = owner.getFragmentManager();
        // With no fragment manager, no dialog is shown.
        if (m!=null)
            d.show(m,"");
    }

}
