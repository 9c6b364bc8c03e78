/*
 * Takes the device identifier from a native callback and turns it into an authorization request.
 * It checks the identifier first, then the phone and name fields of the host's dialog, and at the
 * first failure shows a toast and stops. It then posts a CmdAuthorReq through RestHelper, with
 * AuthorResultListener as the handler of the reply. The author-response callback is left empty.
 */
package com.velrelix.emenu.profess;

import android.app.Dialog;
import android.widget.Toast;

import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.NativeHelper;

final class AuthorUdidListener implements NativeHelper.JniUpdateResponse {
    final RequestUdidClickListener host;

    AuthorUdidListener(RequestUdidClickListener host) {
        this.host = host;
    }

    @Override
    public void updateUDIDResponse(String udid) {
        Dialog owner = this.host.dialog.getDialog();
        // Without a live dialog there is no context for a toast, so nothing is checked or sent.
        if (owner == null) return;

        if (udid == null || udid.isEmpty()) {
            Toast.makeText(owner.getContext(), "无法获取设备标识，请开启 Wifi 网络后再进行重试或联系客服！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 调用API服务，提交申请
        CmdAuthorReq cmd = new CmdAuthorReq(this.host.dialog);
        cmd.udid = udid;
        // The note field may stay empty; only phone and name are required below, and they are
        // checked after the identifier.
        cmd.ctel = this.host.dialog.ctelInput.getText().toString();
        cmd.cname = this.host.dialog.cnameInput.getText().toString();
        cmd.cnote = this.host.dialog.cnoteInput.getText().toString();

        if (cmd.ctel.isEmpty()) {
            Toast.makeText(owner.getContext(), "联系电话不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (cmd.cname.isEmpty()) {
            Toast.makeText(owner.getContext(), "企业名称或联系人不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 发送授权请求
        RestHelper helper = new RestHelper(this.host.dialog, owner.getContext(), 10000, false, EmenuConfig.authorUrl + "req");
        helper.request(cmd, new AuthorResultListener(this), "正在发送请求...");
    }

    @Override
    public void updateAuthorResponse(String token, String expire, boolean wxq, boolean wxp) { }
}
