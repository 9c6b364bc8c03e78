/*
 * Per-attempt callback holding the remember choice and user code entered for one manual login. At
 * call time it reads the page's callback, errorText, activity and dialog, any of which may be
 * null. Both error paths follow one pattern: set text, post ClearErrorRunnable after 5000 ms, then
 * forward.
 */
package com.velrelix.emenu;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.android.volley.VolleyError;
import com.velrelix.baselib.android.AppContext;
import com.velrelix.emenu.exlib.AppPreferences;

/**
 * Wraps the caller's LoginCallback for manual login. It shows errors on the page, saves
 * preferences and then forwards the result. Without a caller callback every result counts as
 * handled (true).
 */
final class ManualLoginCallback implements LoginCallback
{
    final LoginPage loginPage;
    /**
     * Fixed when the login is submitted; read only by the success path that saves preferences.
     */
    final boolean rememberMe;
    final String username;

    ManualLoginCallback(LoginPage loginPage, boolean rememberMe, String username)
    {
        this.loginPage = loginPage;
        this.rememberMe = rememberMe;
        this.username = username;
    }

    /**
     * Only forwards; there is no page state to update.
     */
    public final void onFinished()
    {
        if (loginPage.callback != null)
        {
            loginPage.callback.onFinished();
        }
    }

    public final boolean onVolleyError(VolleyError error)
    {
        if (loginPage.errorText != null)
        {
            // The message appears only when the page has an error label. new Handler() binds to
            // the calling thread's Looper, so this must run on a looper thread such as the main
            // one.
            loginPage.errorText.setText("\u7F51\u7EDC\u9519\u8BEF! \u8BF7\u91CD\u8BD5\u6216\u8054\u7CFB\u7BA1\u7406\u4EBA\u5458\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
            // ClearErrorRunnable hides the label again after 5 s.
            loginPage.errorText.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new ClearErrorRunnable(loginPage), 5000L);
        }
        boolean handled;
        if (loginPage.callback != null)
        {
            handled = loginPage.callback.onVolleyError(error);
        } else
        {
            handled = true;
        }
        return handled;
    }

    public final boolean onSuccess(String response)
    {
        // Dialog mode or a finishing activity saves preferences and closes the dialog. A live
        // activity opens ActivityMain and finishes.
        if (loginPage.activity == null || loginPage.activity.isFinishing())
        {
            // A manual login clears the card-first flag, so the manual page leads next time.
            AppPreferences.setIsWaiterLastCardLogin(AppContext.getContext(), false);
            AppPreferences.setLoginRememberMe(AppContext.getContext(), rememberMe);
            // The 0000 account is never stored as the remembered code, although the remember flag
            // itself is saved.
            if (rememberMe&&!username.equals("0000"))
            {
                AppPreferences.setLoginRememberMeCode(AppContext.getContext(), username);
            }
            // dialog may be null here, in which case nothing is dismissed.
            if (loginPage.dialog != null)
            {
                loginPage.dialog.dismiss();
            }
        } else
        {
            // This branch writes only the card-first flag; the remember flag and code are left
            // unchanged.
            AppPreferences.setIsWaiterLastCardLogin(loginPage.activity, false);
            loginPage.activity.startActivity(new Intent(loginPage.activity, ActivityMain.class));
            // The slide transition is applied right after starting ActivityMain and before the
            // login activity finishes.
            loginPage.activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
            loginPage.activity.finish();
        }
        boolean handled;
        if (loginPage.callback != null)
        {
            handled = loginPage.callback.onSuccess(response);
        } else
        {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onCancelled() {
    }

    public final boolean onError(String message) {
        if (loginPage.errorText != null)
        {
            // The label shows a fixed resource text; the server's message reaches only the page's
            // callback.
            loginPage.errorText.setText(R.string.msg_error_author);
            loginPage.errorText.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new ClearErrorRunnable(loginPage), 5000L);
        }
        boolean handled;
        if (loginPage.callback != null)
        {
            handled = loginPage.callback.onError(message);
        } else
        {
            handled = true;
        }
        return handled;
    }
}
