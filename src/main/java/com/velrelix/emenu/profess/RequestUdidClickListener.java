/*
 * Click handler that hides the keyboard for its dialog and then asks NativeHelper for the device
 * UDID, passing an AuthorUdidListener built around this listener, whose dialog field is
 * package-visible.
 */
package com.velrelix.emenu.profess;

import android.view.View;

import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.NativeHelper;

final class RequestUdidClickListener implements View.OnClickListener {
    final DialogAuthorReq dialog;

    RequestUdidClickListener(DialogAuthorReq dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MiniUtil.hideKeyboard(dialog);
        NativeHelper.requestUDID(new AuthorUdidListener(this));
    }
}
