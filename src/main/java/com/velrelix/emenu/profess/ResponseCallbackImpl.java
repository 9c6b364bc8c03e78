/*
 * Logout callback whose result methods all return true and whose cancel hook does nothing. Only
 * onFinished acts: it closes the host activity.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;
import com.velrelix.emenu.LoginCallback;

/**
 * LoginCallback接口的实现类<br>
 */
final class ResponseCallbackImpl implements LoginCallback {
    final LogoutClickListener host;

    ResponseCallbackImpl(LogoutClickListener host) {
        this.host = host;
    }

    @Override
    public final boolean onSuccess(String resultmsg) {
        return true;
    }

    @Override
    public final boolean onError(String errormsg) {
        return true;
    }

    @Override
    public final boolean onVolleyError(VolleyError error) {
        return true;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onFinished() {
        /*
         * 关闭界面
         */
        host.activity.finish();
        // Called right after finish() so that this activity's exit uses the slide-in-left and
        // slide-out-right animations in place of the default transition.
        host.activity.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
}
