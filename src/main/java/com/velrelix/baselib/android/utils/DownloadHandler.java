/*
 * Handles HttpFileTranser messages during the apk download by updating the updater's progress
 * dialog. Case 1 changes the message text and case 2 moves the bar. Case 3 closes the dialog, runs
 * chmod 644 on the saved apk, starts the package installer on it and calls onDoActivityFinish.
 * Case 4 shows a failure text and relabels the button so that DownloadCancelListener reports
 * onDownloadFailed. Every message is ignored once progressDialog is null.
 */
package com.velrelix.baselib.android.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import java.io.File;
import java.io.IOException;

final class DownloadHandler extends Handler
{
    final AppUpdater updater;

    DownloadHandler(AppUpdater au)
    {
        // The no-argument Handler binds to the looper of the creating thread, which here is the
        // dialog click in DownloadStartListener.
        super();
        updater = au;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if(updater.progressDialog != null)
        {
            switch (msg.what)
            {
                case 1:
                    updater.progressDialog.setMessage("正在下载更新包...");
                    break;
                case 2:
                    // The position is cast to int and shown against the max of 100 that
                    // DownloadStartListener set.
                    updater.progressDialog.setProgress((int) updater.fileTranser.getCurrentFilePos());
                    break;
                case 3:
                    updater.progressDialog.setProgress((int) updater.fileTranser.getCurrentFilePos());
                    if(updater.progressDialog != null)
                    {
                        updater.progressDialog.dismiss();
                    }
                    updater.progressDialog = null;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String msg_fail = "install:" + updater.saveDir + MiniUtil.fileName(updater.downloadUrl);
                    // The file name comes from downloadUrl in the same way as the save path in
                    // DownloadStartListener, so both point at saveDir plus that name.
                    String[] cmd = {"chmod", "644", updater.saveDir + MiniUtil.fileName(updater.downloadUrl)};
                    try
                    {
                        Process chmod = Runtime.getRuntime().exec(cmd);
                        // waitFor blocks this handler's thread until chmod exits; a chmod failure
                        // does not stop the install intent from being sent.
                        chmod.waitFor();
                        chmod.destroy();
                    }
                    catch (IOException e)
                    {
                        msg_fail = "chomod file IO failed(" + updater.saveDir + MiniUtil.fileName(updater.downloadUrl) + ").";
                    }
                    catch (InterruptedException e)
                    {
                        msg_fail = "chomod file wait failed(" + updater.saveDir + MiniUtil.fileName(updater.downloadUrl) + ").";
                    }
                    File file = new File(updater.saveDir, MiniUtil.fileName(updater.downloadUrl));
                    // The apk MIME type on a file Uri makes ACTION_VIEW open the package
                    // installer.
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    updater.context.startActivity(intent);
                    if(updater.callback != null)
                    {
                        updater.callback.onDoActivityFinish();
                    }
                    break;
                case 4:
                    updater.progressDialog.setProgress((int) updater.fileTranser.getCurrentFilePos());
                    // Relabelling the button to "确定" is what lets DownloadCancelListener tell a
                    // failure from a user cancel.
                    Button button = updater.progressDialog.getButton(DialogInterface.BUTTON1);
                    if(button != null)
                    {
                        button.setText("确定");
                    }
                    updater.progressDialog.setMessage("更新包下载失败!");
                    break;
                default:
                    break;
            }
        }
    }
}
