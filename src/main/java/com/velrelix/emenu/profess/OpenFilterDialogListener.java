/*
 * Opens the desk picker in filterIdle mode, with the DeskOpenFragment itself as the receiver of
 * the result.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

final class OpenFilterDialogListener implements View.OnClickListener {
    final DeskOpenFragment owner;

    OpenFilterDialogListener(DeskOpenFragment d) {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) {
        DeskSelectDialog d = new DeskSelectDialog(owner);
        Bundle args = new Bundle();
        args.putInt("FilterMode", FilterMode.filterIdle);
        d.setArguments(args);
        FragmentManager m = owner.getFragmentManager();
        // The dialog is shown under the tag test, and nothing is shown when the fragment has no
        // manager.
        if (m!=null)
            d.show(m, "test");
    }

}
