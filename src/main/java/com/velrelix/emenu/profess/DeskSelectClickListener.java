/*
 * Opens the desk picker for the by-desk-number idle page and sends the chosen desk to
 * DeskSelectResultListener, which updates the fragment's desk button.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.view.View;

final class DeskSelectClickListener implements View.OnClickListener {
    final DeskQueryFragment owner;

    DeskSelectClickListener(DeskQueryFragment d) {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) {
        DeskSelectDialog d = new DeskSelectDialog(new DeskSelectResultListener(this));
        // Without a fragment manager nothing is shown.
        FragmentManager m = owner.getFragmentManager();
        if (m!=null)
            d.show(m,"");
    }

}
