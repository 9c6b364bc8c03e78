/*
 * No button of the logout confirmation: it dismisses the dialog and calls the optional callback's
 * onCancelled, leaving the login state untouched.
 */
package com.velrelix.emenu;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (callback != null)
            callback.onCancelled();
    }

    final LoginCallback callback;

    NegativeClickListener(LoginCallback callback) {
        this.callback = callback;
    }
}
