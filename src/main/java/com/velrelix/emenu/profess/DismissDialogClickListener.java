/*
 * Dialog button handler that passes the clicked dialog to DialogUtil.setDialogShowing with true,
 * the same call RetryClickListener makes, but without reissuing any request.
 */
package com.velrelix.emenu.profess;

import android.content.DialogInterface;

import com.velrelix.baselib.android.utils.DialogUtil;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final RestHelper helper;

    DismissDialogClickListener(RestHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtil.setDialogShowing(dialog, true);
    }
}
