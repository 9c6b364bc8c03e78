/*
 * Dialog button handler that opens a second alert, titled as a network fault detail, whose body is
 * the stored VolleyError's toString(), with a confirm button and an error icon. It then passes the
 * original dialog to DialogUtil.setDialogShowing with false, where the retry and dismiss handlers
 * pass true.
 */
package com.velrelix.emenu.profess;

import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.VolleyError;
import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.emenu.R;

final class NetworkErrorDetailClickListener implements DialogInterface.OnClickListener {
    final RestHelper helper;
    final Context context;
    final VolleyError error;

    NetworkErrorDetailClickListener(RestHelper helper, Context context, VolleyError error) {
        this.helper = helper;
        this.context = context;
        this.error = error;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtil.showAlertDialog(this.context, "详细网络故障", this.error.toString(),
                "确定", R.drawable.icon_blue_error).show();
        DialogUtil.setDialogShowing(dialog, false);
    }
}
