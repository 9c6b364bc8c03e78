/*
 * Dialog button handler that first calls reRequest on its RestHelper and then passes the dialog to
 * DialogUtil.setDialogShowing with true.
 */
package com.velrelix.emenu.profess;

import android.content.DialogInterface;

import com.velrelix.baselib.android.utils.DialogUtil;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final RestHelper helper;

    RetryClickListener(RestHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.helper.reRequest();
        DialogUtil.setDialogShowing(dialog, true);
    }
}
