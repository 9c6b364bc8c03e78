/*
 * Handles the demo-mode button of AboutDialog by opening DialogAuthorReq and then dismissing the
 * about dialog.
 */
package com.velrelix.emenu;

import android.app.FragmentManager;
import android.view.View;

import com.velrelix.emenu.profess.DialogAuthorReq;

final class AuthorReqClickListener implements View.OnClickListener {

    final AboutDialog aboutDialog;

    AuthorReqClickListener(AboutDialog aboutDialog) {
        this.aboutDialog = aboutDialog;
    }

    @Override
    public final void onClick(View v) {
        DialogAuthorReq dialog = new DialogAuthorReq(new AuthorReqResultListener(this));
        FragmentManager fragmentManager = aboutDialog.getFragmentManager();
        // If the about dialog has no fragment manager, the request dialog is not shown, but the
        // about dialog is still dismissed.
        if (fragmentManager != null) {
            dialog.show(fragmentManager, "");
        }
        aboutDialog.dismiss();
    }
}
