/*
 * Drives the buffet entry activity's shared progress dialog from message codes. Codes 0 and 4 show
 * the dialog, and 4 also applies the saved pending text. Codes 3 and 2 dismiss it, and 2 then
 * switches the activity to its post-initialization layout. Code 1 picks a progress label from
 * arg1. The dialog and its text are fields of the activity, so every message acts on the same
 * dialog, which is created lazily by the first show message.
 */
package com.velrelix.emenu;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class BuffetEnterHandler extends Handler {

    final Activity_BuffetEnter activity;

    BuffetEnterHandler(Activity_BuffetEnter activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // show progress dialog
                // The dialog is created once and reused, so a later dismiss or label update
                // reaches the dialog that was shown.
                if (activity.progressDialog == null) {
                    activity.progressDialog = new ProgressDialog(activity, R.style.CustomProgressDialog);
                }
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
                break;
            case 4: // show progress dialog with the pending text
                if (activity.progressDialog == null) {
                    activity.progressDialog = new ProgressDialog(activity, R.style.CustomProgressDialog);
                }
                // Reapplies the last label chosen by message 1, so the dialog keeps that text when
                // it is shown again.
                activity.progressDialog.setMessage(activity.pendingText);
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
                break;
            case 3: // dismiss progress dialog
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                break;
            case 2: // dismiss progress dialog after initialization
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.switchLayoutAfterInit();
                break;
            case 1: // update progress label
                // Precondition: a show message (0 or 4) must already have created the dialog,
                // because this branch calls it without a null check.
                int flag = msg.arg1;
                // arg1 picks the label. A value of 0 gives the config-loading text, and 1 to 5
                // give the data-initialization text. Anything else, such as 7 or -1, gives the
                // license-update text. Each label is also kept in pendingText for message 4.
                if (flag == 0) {
                    activity.pendingText = activity.getString(R.string.msg_loadconfig);
                    activity.progressDialog.setMessage(activity.pendingText);
                } else if (flag > 0 && flag <= 5) {
                    activity.pendingText = activity.getString(R.string.msg_initdata);
                    activity.progressDialog.setMessage(activity.pendingText);
                } else {
                    activity.pendingText = activity.getString(R.string.msg_updatelic);
                    activity.progressDialog.setMessage(activity.pendingText);
                }
                break;
            default:
                break;
        }
    }

}
