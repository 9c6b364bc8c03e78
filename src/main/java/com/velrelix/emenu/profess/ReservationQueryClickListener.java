/*
 * Click handler for the all-reservations page's query button; each click calls the owning
 * fragment's queryReservations method.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class ReservationQueryClickListener implements View.OnClickListener {
    final DeskQueryFragment owner;

    ReservationQueryClickListener(DeskQueryFragment d) {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) {
        owner.queryReservations();
    }

}
