package com.velrelix.emenu;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.BizDataDownloader;

/**
 * Confirm button of the demo-data warning dialog.
 */
class Activity_SystemSet$Preferfrm_DataUpdate$1 implements DialogInterface.OnClickListener {

    /**
     * Owning fragment reference
     */
    final Activity_SystemSet$Preferfrm_DataUpdate fragment;

    Activity_SystemSet$Preferfrm_DataUpdate$1(Activity_SystemSet$Preferfrm_DataUpdate fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Same demo-data download as the demo-mode path: empty address and byte 0. The host
        // activity must be an Activity_SystemSet.
        new BizDataDownloader(this.fragment.getActivity(), (Activity_SystemSet)this.fragment.getActivity(), "", (byte) 0).startUpdate();
    }

}
