/*
 * Handles the member card login result started by MemberLoginRunnable. Every path clears
 * searchPending so the next change in the field can schedule a new attempt. The card field is
 * emptied while searchPending is still true, so clearing it does not start another login. Errors
 * appear in the member page's error label for 5 s.
 */
package com.velrelix.emenu;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.android.volley.VolleyError;
import com.velrelix.emenu.util.SystemUiHelper;

final class MemberLoginCallback implements LoginCallback
{
    final MemberLoginRunnable runnable;

    MemberLoginCallback(MemberLoginRunnable memberloginrunnable)
    {
        runnable = memberloginrunnable;
    }

    public final void onCancelled()
    {
    }

    public final void onFinished()
    {
    }

    public final boolean onVolleyError(VolleyError volleyerror)
    {
        if (runnable.loginPage.activity != null && !runnable.loginPage.activity.isFinishing())
        {
            if (runnable.loginPage.cardIdErrorView != null)
            {
                // A fixed message is shown for network-level failures, while onError shows the
                // server's message.
                runnable.loginPage.cardIdErrorView.setText("\u7F51\u7EDC\u9519\u8BEF! \u8BF7\u91CD\u8BD5\u6216\u8054\u7CFB\u7BA1\u7406\u4EBA\u5458\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
                runnable.loginPage.cardIdErrorView.setVisibility(View.VISIBLE);
                (new Handler()).postDelayed(new ClearErrorRunnable(runnable.loginPage), 5000L);
            }
            if (runnable.loginPage.cardIdInput != null)
            {
                runnable.loginPage.cardIdInput.setText("");
            }
        }
        // This is cleared after the field was emptied above, so the empty text does not trigger
        // another login.
        runnable.loginPage.searchPending = false;
        return true;
    }

    public final boolean onSuccess(String result)
    {
        if (runnable.loginPage.activity != null && !runnable.loginPage.activity.isFinishing())
        {
            runnable.loginPage.cardIdInput.setText("");
        }
        runnable.loginPage.searchPending = false;
        // An empty result does nothing more. Only the first character is checked, so for example
        // "2" and "2x" both open the people count dialog, and other first characters do nothing.
        if (runnable.loginPage.activity != null && !runnable.loginPage.activity.isFinishing() && result.length() > 0)
        {
            String msg = "member login result:" + result;
            // 1: 进入主界面; 2: 选择人数后开台
            if (result.charAt(0) == '1')
            {
                runnable.loginPage.activity.startActivity(new Intent(runnable.loginPage.activity, ActivityMain.class));
                runnable.loginPage.activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
                runnable.loginPage.activity.finish();
            } else
            if (result.charAt(0) == '2')
            {
                // The chosen guest count comes back through ActivityResultCallback, which calls
                // openTable.
                PeopleNumDialog peoplenumdialog = new PeopleNumDialog(new ActivityResultCallback(runnable.loginPage));
                peoplenumdialog.show(runnable.loginPage.activity.getFragmentManager(), "");
                SystemUiHelper.hideStatusBar(runnable.loginPage.activity);
            }
        }
        return true;
    }

    public final boolean onError(String message)
    {
        if (runnable.loginPage.activity != null && !runnable.loginPage.activity.isFinishing())
        {
            if (runnable.loginPage.cardIdErrorView != null)
            {
                runnable.loginPage.cardIdErrorView.setText(message);
                runnable.loginPage.cardIdErrorView.setVisibility(View.VISIBLE);
                (new Handler()).postDelayed(new ClearErrorRunnable(runnable.loginPage), 5000L);
            }
            if (runnable.loginPage.cardIdInput != null)
            {
                runnable.loginPage.cardIdInput.setText("");
            }
        }
        runnable.loginPage.searchPending = false;
        return true;
    }
}
