/*
 * Runs however the download dialog is dismissed: it first hands the dialog to dialogHelper when
 * one is set, then cancels the list and file transfers that exist, so closing the dialog stops the
 * downloading.
 */
package com.velrelix.emenu.bizdata;

import android.content.DialogInterface;

final class DownloaderDismissListener implements DialogInterface.OnDismissListener {
    final BizDataDownloader owner;

    DownloaderDismissListener(BizDataDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (owner.dialogHelper != null) {
            owner.dialogHelper.onDialogDismissed(dialog);
        }
        if (owner.listTranser != null) {
            owner.listTranser.cancelFileTrans();
        }
        if (owner.fileTranser != null) {
            owner.fileTranser.cancelFileTrans();
        }
    }
}
