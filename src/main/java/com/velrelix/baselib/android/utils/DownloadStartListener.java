/*
 * Runs when the user accepts the update. It points the shared HttpFileTranser at a
 * DownloadHandler, stops any earlier transfer, clears its queue and queues the apk. It then sets
 * up and shows a progress dialog and starts the transfer. The dialog is shown before
 * startFileTrans because DownloadHandler ignores messages while progressDialog is null.
 */
package com.velrelix.baselib.android.utils;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;

import com.velrelix.baselib.android.net.HttpFileTranser;

final class DownloadStartListener implements DialogInterface.OnClickListener
{
    final AppUpdater updater;
    
    DownloadStartListener(AppUpdater au)
    {
        super();
        updater = au;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(updater.fileTranser == null)
        {
            updater.fileTranser = new HttpFileTranser(new DownloadHandler(updater));
        }
        else
        {
            // Swapping the handler sends later messages to DownloadHandler instead of
            // VersionCheckHandler.
            updater.fileTranser.setHandler(new DownloadHandler(updater));
        }
        updater.fileTranser.setConnectTimeout(5000);
        updater.fileTranser.setReadTimeout(0);
        updater.fileTranser.cancelFileTrans();
        // The reused transfer still holds the version-file record, so the queue is cleared before
        // the apk is added.
        updater.fileTranser.clearFileList();
        
        updater.fileTranser.addFileDownRecord("http://" + MiniUtil.parentPath(updater.downloadUrl) + "/", MiniUtil.fileName(updater.downloadUrl), updater.saveDir + MiniUtil.fileName(updater.downloadUrl), "");
        if(updater.progressDialog == null)
        {
            updater.progressDialog = new ProgressDialog(updater.context);
        }
        updater.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        if(updater.iconRes != 0)
        {
            updater.progressDialog.setIcon(updater.iconRes);
        }
        updater.progressDialog.setTitle("软件版本更新");
        updater.progressDialog.setMessage("正在连接更新服务...");
        //不使用假进度条
        updater.progressDialog.setIndeterminate(false);
        updater.progressDialog.setMax(100);
        updater.progressDialog.setProgress(0);
        //不可取消
        updater.progressDialog.setCancelable(false);

        //点击取消按钮
        updater.progressDialog.setButton(DialogInterface.BUTTON1, "取消", new DownloadCancelListener(updater));
        updater.progressDialog.show();
        //设置系统UI可见性标志
        if (updater.hideSystemUi && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // Applied only when hideSystemUi is set and the API level has setSystemUiVisibility,
            // and only after show, once the window exists.
            int uiOptions = 8;
            updater.progressDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
        updater.fileTranser.startFileTrans();
        // Drops the confirm dialog reference, as CheckCancelListener does for the other button.
        updater.dialog = null;
    }
}
