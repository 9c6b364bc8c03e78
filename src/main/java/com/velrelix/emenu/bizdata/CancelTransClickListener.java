/*
 * Dialog button handler that stops both file transfers of the downloader reached through its
 * DownloadCancelListener owner, closes the dialog, and reports the cancellation to the
 * downloader's dialogHelper.
 */
package com.velrelix.emenu.bizdata;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelTransClickListener implements DialogInterface.OnClickListener {
    final DownloadCancelListener owner;

    CancelTransClickListener(DownloadCancelListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Either transfer may not exist yet, so each one is cancelled only when it is present.
        if (owner.downloader.listTranser != null) {
            owner.downloader.listTranser.cancelFileTrans();
        }
        if (owner.downloader.fileTranser != null) {
            owner.downloader.fileTranser.cancelFileTrans();
        }
        dialog.dismiss();

        if (owner.downloader.dialogHelper != null) {
            // dialogHelper is cast to Activity, so it must be one; the cancel callback is skipped
            // once that Activity is finishing.
            if (!((Activity) owner.downloader.dialogHelper).isFinishing()) {
                owner.downloader.dialogHelper.onDownloadCancelled(true);
            }
        }
    }
}
