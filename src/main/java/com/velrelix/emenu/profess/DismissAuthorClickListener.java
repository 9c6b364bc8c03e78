/*
 * Click handler that dismisses the DialogAuthorReq it was built with, whichever view was clicked.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class DismissAuthorClickListener implements View.OnClickListener {
    final DialogAuthorReq dialog;

    DismissAuthorClickListener(DialogAuthorReq dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
