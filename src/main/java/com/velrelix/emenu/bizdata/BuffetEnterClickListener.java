/*
 * Dialog button handler that closes its dialog and then starts the Activity_BuffetEnter screen
 * through AppContext.
 */
package com.velrelix.emenu.bizdata;

import android.content.DialogInterface;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.emenu.Activity_BuffetEnter;

final class BuffetEnterClickListener implements DialogInterface.OnClickListener {
    final DownloadCancelListener owner;

    BuffetEnterClickListener(DownloadCancelListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which value is not checked, so every button wired to this listener leads to the same
        // screen.
        dialog.dismiss();
        AppContext.startActivity(Activity_BuffetEnter.class);
    }
}
