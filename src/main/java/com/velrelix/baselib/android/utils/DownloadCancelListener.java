/*
 * Handles the single button of the download progress dialog. If a transfer object exists, it
 * cancels the transfer, dismisses the dialog and uses the button's label to choose the callback. A
 * label still reading "取消" means the user cancelled; any other label, such as "确定" set by
 * DownloadHandler on failure, means the download failed.
 */
package com.velrelix.baselib.android.utils;

import android.content.DialogInterface;
import android.widget.Button;

final class DownloadCancelListener implements DialogInterface.OnClickListener
{
    final AppUpdater updater;
    
    DownloadCancelListener(AppUpdater au)
    {
        super();
        updater = au;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(updater.fileTranser != null)
        {
            updater.fileTranser.cancelFileTrans();
            if(dialog != null)
            {
                dialog.dismiss();
            }
            
            // This is the same BUTTON1 that DownloadStartListener creates and DownloadHandler
            // relabels.
            Button button = updater.progressDialog.getButton(DialogInterface.BUTTON1);
            if(updater.callback != null)
            {
                if((button == null) || !button.getText().equals("取消"))
                {
                    updater.callback.onDownloadFailed();
                }
                else
                {
                    updater.callback.onDownloadCancel();
                }
            }
            // With the field cleared, DownloadHandler ignores later messages and
            // DownloadStartListener builds a new dialog next time.
            updater.progressDialog = null;
            System.gc();
        }
        else if(dialog != null)
        {
            dialog.dismiss();
        }
    }
}
