/*
 * Handler for messages from the downloader's list transfer. Code 3 means the list stage ended, and
 * it asks the owner to queue the individual file downloads. If queueBizFileDownloads returns
 * false, control falls through into code 4, the failure path.
 */
package com.velrelix.emenu.bizdata;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.velrelix.emenu.NativeHelper;

final class DownloadProgressHandler extends Handler {
    final BizDataDownloader owner;

    DownloadProgressHandler(BizDataDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (owner.progressDialog != null) {
            boolean bFinished = false;
            switch (msg.what) {
                case 3:
                    bFinished = owner.queueBizFileDownloads();
                    if (bFinished) {
                        return;
                    }
                    // 未能继续时按失败处理
                case 4:
                    // The bar stops one short of listTranser's file count position. The failure
                    // text shows the local-server hint outside demo, and the network hint when
                    // owner.demoData or NativeHelper demo mode is set.
                    owner.progressDialog.setProgress(owner.listTranser.getFileCountPos() - 1);
                    Button okButton = owner.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (okButton != null) {
                        okButton.setText("确定");
                    }
                    if (!owner.demoData && !NativeHelper.isDemoMode()) {
                        owner.progressDialog.setMessage("更新数据失败!\n连接超时,请确认已开启点菜机服务并设置好本地服务器地址!");
                    } else {
                        owner.progressDialog.setMessage("更新数据失败!\n连接超时,请确认Wifi网络已正常连接到因特网!");
                    }
                    break;
            }
        }
    }
}
