/*
 * Handler that turns numbered messages from the downloader's file transfer into text and progress
 * updates on its progress dialog. Codes 1 and 2 show the file being downloaded with its type tag
 * and transfer rate, and 6 reports one failed file. Code 7 shows the finishing step, 3 marks
 * success and 4 marks overall failure. Each update reads the current state straight from
 * owner.fileTranser, so a message needs to carry only its what code.
 */
package com.velrelix.emenu.bizdata;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.velrelix.baselib.android.utils.MiniUtil;

final class DownloadMessageHandler extends Handler {
    final BizDataDownloader owner;

    DownloadMessageHandler(BizDataDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages may arrive after the dialog has been cleared, so every code is ignored when
        // progressDialog is null.
        if (owner.progressDialog != null) {
            Button okButton = null;
            String currFileName = "";
            String fileTypeTag = "";
            // Codes with no case, such as 5, change nothing.
            switch (msg.what) {
                // Codes 1 and 2 are handled identically: the text shows the tag, the file name and
                // the rate, and the bar moves to the transfer's file count position.
                case 1:
                    if (owner.fileTranser != null) {
                        fileTypeTag = owner.fileTranser.getLastFileRecord().getTag();
                        // Files tagged as business data are named through MiniUtil.fileBaseName
                        // and every other tag through MiniUtil.fileName, so the two kinds can be
                        // displayed differently.
                        if (fileTypeTag.equals("营业数据")) {
                            currFileName = MiniUtil.fileBaseName(owner.fileTranser.getLastFileRecord().getFileLocalPath());
                        } else {
                            currFileName = MiniUtil.fileName(owner.fileTranser.getLastFileRecord().getFileLocalPath());
                        }
                        owner.progressDialog.setMessage("正在下载" + fileTypeTag + "文件: " + currFileName + "..." + "(" + owner.fileTranser.getTransRateDesc() + ")");
                        owner.progressDialog.setProgress(owner.fileTranser.getFileCountPos());
                    }
                    break;
                case 2:
                    if (owner.fileTranser != null) {
                        fileTypeTag = owner.fileTranser.getLastFileRecord().getTag();
                        if (fileTypeTag.equals("营业数据")) {
                            currFileName = MiniUtil.fileBaseName(owner.fileTranser.getLastFileRecord().getFileLocalPath());
                        } else {
                            currFileName = MiniUtil.fileName(owner.fileTranser.getLastFileRecord().getFileLocalPath());
                        }
                        owner.progressDialog.setMessage("正在下载" + fileTypeTag + "文件: " + currFileName + "..." + "(" + owner.fileTranser.getTransRateDesc() + ")");
                        owner.progressDialog.setProgress(owner.fileTranser.getFileCountPos());
                    }
                    break;
                // Success leaves the bar where it is and relabels the positive button as a finish
                // button.
                case 3:
                    okButton = owner.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (okButton != null) {
                        okButton.setText("完成");
                    }
                    owner.progressDialog.setMessage("数据更新完成!");
                    break;
                // This code reads fileTranser directly, so it must be sent only while a transfer
                // exists.
                case 7:
                    owner.progressDialog.setMessage("正在完成数据更新...");
                    owner.progressDialog.setProgress(owner.fileTranser.getFileCountPos());
                    break;
                // Failure moves the bar to the current file position, relabels the positive button
                // as a confirm button and shows a retry-later message; fileTranser must exist here
                // as well.
                case 4:
                    owner.progressDialog.setProgress(owner.fileTranser.getFileCountPos());
                    okButton = owner.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (okButton != null) {
                        okButton.setText("确定");
                    }
                    owner.progressDialog.setMessage("数据更新失败，请稍后重试!");
                    break;
                // One failed file is reported with its tag and name while the bar still moves to
                // the current file position, and the button label is left as it is.
                case 6:
                    if (owner.fileTranser != null) {
                        fileTypeTag = owner.fileTranser.getLastFileRecord().getTag();
                        if (fileTypeTag.equals("营业数据")) {
                            currFileName = MiniUtil.fileBaseName(owner.fileTranser.getLastFileRecord().getFileLocalPath());
                        } else {
                            currFileName = MiniUtil.fileName(owner.fileTranser.getLastFileRecord().getFileLocalPath());
                        }
                        owner.progressDialog.setMessage(fileTypeTag + "文件 " + currFileName + " 下载失败!");
                        owner.progressDialog.setProgress(owner.fileTranser.getFileCountPos());
                    }
                    break;
            }
        }
    }
}
