/*
 * Handles the button that cancels a business-data download: it cancels whichever transfers exist,
 * dismisses the dialog, clears the downloader's state, then calls waitFinish on the file transfer
 * with an argument of 1. If that returns true and a callback exists, the callback runs and the
 * dialog helper is told the download finished. If it returns true and there is no callback, a
 * restart flag is set and a two-button prompt is shown. Every other outcome that completes,
 * including a TimeoutException, only runs the callback when one is set.
 */
package com.velrelix.emenu.bizdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.util.SystemUiHelper;

import java.util.concurrent.TimeoutException;

final class DownloadCancelListener implements DialogInterface.OnClickListener
{

    /**
     * Downloader whose transfers, state, callback, context and dialog helper this listener acts
     * on; set once in the constructor.
     */
    final BizDataDownloader downloader;

    DownloadCancelListener(BizDataDownloader bizdatadownloader)
    {
        downloader = bizdatadownloader;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        // Both transfers are cancelled before any waiting, each only when it is non-null.
        if(downloader.listTranser != null)
            downloader.listTranser.cancelFileTrans();
        if(downloader.fileTranser != null)
            downloader.fileTranser.cancelFileTrans();
        dialogInterface.dismiss();
        downloader.clearDownloadState();
        try
        {
            // A null file transfer or a false result from waitFinish falls through to the plain
            // callback branch below.
            if(downloader.fileTranser != null && downloader.fileTranser.waitFinish(Long.valueOf(1L)))
            {
                if(downloader.callback != null)
                {
                    downloader.callback.onDone();
                    // dialogHelper is cast to Activity, so it must be one; isFinishing keeps the
                    // notification off an activity that is closing.
                    if(downloader.dialogHelper != null && !((Activity)downloader.dialogHelper).isFinishing())
                        downloader.dialogHelper.onDownloadFinished(true);
                } else
                {
                    // With no callback, the restart flag becomes 1 and a prompt is built whose
                    // buttons use BuffetEnterClickListener and CancelTransClickListener, each
                    // given this listener.
                    EmenuConfig.restartFlag = 1;
                    AlertDialog.Builder builder = (new AlertDialog.Builder(downloader.context)).setMessage("\u66f4\u65b0\u7684\u6570\u636e\u5fc5\u987b\u91cd\u65b0\u542f\u52a8\u5e94\u7528\u540e\u624d\u751f\u6548\uff0c\u73b0\u5728\u7acb\u5373\u91cd\u65b0\u542f\u52a8\u5417\uff1f").setTitle("\u63d0\u793a");
                    builder.setPositiveButton("\u786e\u5b9a", new BuffetEnterClickListener(this)).setNegativeButton("\u53d6\u6d88", new CancelTransClickListener(this));
                    Dialog dialog = builder.create();
                    dialog.show();
                    // The dialog is registered with both flags true, after it has been shown.
                    if(downloader.dialogHelper != null)
                        downloader.dialogHelper.registerDialog(dialog, true, true);
                    SystemUiHelper.hideStatusBar(dialog);
                }
            } else
            if(downloader.callback != null)
                downloader.callback.onDone();
            return;
        }
        catch(TimeoutException timeoutexception)
        {
            // A timeout only runs the callback; with no callback nothing else happens and no
            // prompt is shown.
            if(downloader.callback != null)
            {
                downloader.callback.onDone();
                return;
            }
        }
    }
}
