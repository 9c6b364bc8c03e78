/*
 * Click handler for the idle-desk summary page's query button; each click calls the owning
 * fragment's querySummary method.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class SummaryQueryClickListener implements View.OnClickListener {
    final DeskQueryFragment owner;

    SummaryQueryClickListener(DeskQueryFragment d) {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) {
        owner.querySummary();
    }

}
