/*
 * Volley success callback for the downloader's request. An error code of 0 clears the stored
 * download state through BizDataDownloader.clearDownloadState and then starts downloadBizFiles.
 * Any other code resets the progress dialog, relabels its button and asks the user to log in
 * before downloading business data.
 */
package com.velrelix.emenu.bizdata;

import android.content.DialogInterface;
import android.widget.Button;

import com.android.volley.Response;
import com.velrelix.baselib.android.net.rest.edjrest.EdjRestRespond;

final class DownloadResponseListener implements Response.Listener {
    final BizDataDownloader owner;

    DownloadResponseListener(BizDataDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        EdjRestRespond res = (EdjRestRespond) response;
        if (res.getErrorCode() == 0) {
            BizDataDownloader.clearDownloadState();
            owner.downloadBizFiles();
        } else {
            if (owner.progressDialog != null) {
                owner.progressDialog.setProgress(0);
                Button okButton = owner.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (okButton != null) {
                    okButton.setText("确定");
                }
                owner.progressDialog.setMessage("更新数据失败!\n请登录后再进行营业数据下载!");
            }
        }
    }
}
