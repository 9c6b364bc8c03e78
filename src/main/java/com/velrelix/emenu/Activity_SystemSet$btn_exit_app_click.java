package com.velrelix.emenu;

import android.app.Dialog;
import android.view.View;

import com.velrelix.baselib.android.utils.DialogUtil;

/**
 * Admin exit button. It asks for confirmation before exiting.
 */
class Activity_SystemSet$btn_exit_app_click implements View.OnClickListener {
    /**
     * Host activity reference.
     */
    final Activity_SystemSet activity;

    Activity_SystemSet$btn_exit_app_click(Activity_SystemSet activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = DialogUtil.showAlertDialog(activity, "警告", activity.getString(R.string.msg_exitapp), "是", "否", new Activity_SystemSet$btn_exit_app_click$1(this), null, R.drawable.icon_blue_warning);
        dialog.show();
        // Registered with the host activity so it can manage the dialog's lifecycle.
        activity.registerDialog(dialog, true, true);
    }
}
