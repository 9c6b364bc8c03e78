package com.velrelix.emenu.profess;

import android.content.DialogInterface;

import com.velrelix.baselib.android.utils.DialogUtil;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final RestHelper helper;

    DismissDialogClickListener(RestHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        // Passes true here, whereas the network-detail button passes false.
        DialogUtil.setDialogShowing(arg0, true);
    }
}
