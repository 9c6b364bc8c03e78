/*
 * Volley error callback for the downloader's request. It makes no retry, but resets the progress
 * dialog to zero, relabels its positive button as a confirm button and shows a connection-timeout
 * failure message.
 */
package com.velrelix.emenu.bizdata;

import android.content.DialogInterface;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DownloadErrorListener implements Response.ErrorListener {
    final BizDataDownloader owner;

    DownloadErrorListener(BizDataDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (owner.progressDialog != null) {
            owner.progressDialog.setProgress(0);
            // getButton can return null, so the label is changed only when the positive button
            // exists.
            Button okButton = owner.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (okButton != null) {
                okButton.setText("确定");
            }
            owner.progressDialog.setMessage("更新数据失败!\n连接超时,请确认已开启点菜机服务并设置好本地服务器地址!");
        }
    }
}
