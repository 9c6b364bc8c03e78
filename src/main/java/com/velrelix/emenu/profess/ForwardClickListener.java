/*
 * Click handler that calls openDesk on the owning DeskOpenFragment on every click.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    final DeskOpenFragment owner;

    ForwardClickListener(DeskOpenFragment d) {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) {
        owner.openDesk();
    }

}
