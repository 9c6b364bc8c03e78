package com.velrelix.emenu;

import android.content.DialogInterface;

import com.velrelix.baselib.android.AppContext;

/**
 * Confirm button of the exit-app dialog.
 */
class Activity_SystemSet$btn_exit_app_click$1 implements DialogInterface.OnClickListener {

    /**
     * Parent widget click listener.
     */
    final Activity_SystemSet$btn_exit_app_click clickListener;

    Activity_SystemSet$btn_exit_app_click$1(Activity_SystemSet$btn_exit_app_click clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the app exits.
        dialog.dismiss();
        AppContext.exitApp();
    }
}
