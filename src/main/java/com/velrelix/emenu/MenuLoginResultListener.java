/*
 * Handles the open-table request sent by openTable. On success it resets the current menu, sends a
 * menu commit, opens the main screen and finishes the login activity. Server and network errors
 * are shown in the member card page's error label for 5 s, and only while the activity is alive.
 */
package com.velrelix.emenu;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.android.volley.VolleyError;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.profess.RestHelper;

final class MenuLoginResultListener
    implements RestHelper.ResultListener
{
    final LoginPage loginPage;

    MenuLoginResultListener(LoginPage loginpage)
    {
        loginPage = loginpage;
    }

    public final boolean onErrorResponse(String message)
    {
        if (loginPage.activity != null && !loginPage.activity.isFinishing() && loginPage.cardIdErrorView != null)
        {
            loginPage.cardIdErrorView.setText(message);
            loginPage.cardIdErrorView.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new ClearErrorRunnable(loginPage), 5000L);
        }
        return true;
    }

    @Override
    public boolean onResponse(boolean success) {
        return false;
    }

    public final boolean onSuccessResponse(String response)
    {
        // The current menu is reset before the commit and screen change, so the main screen starts
        // from an empty order.
        OrderMenuMgr.getCurrentMenu().reset(true);
        if (loginPage.activity != null)
        {
            Activity_BuffetEnter.sendMenuCommit(loginPage.activity, 1);
            loginPage.activity.startActivity(new Intent(loginPage.activity, ActivityMain.class));
            loginPage.activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
            loginPage.activity.finish();
        }
        return true;
    }

    public final boolean onVolleyErrorResponse(VolleyError volleyerror)
    {
        if (loginPage.activity != null && !loginPage.activity.isFinishing() && loginPage.cardIdErrorView != null)
        {
            // A fixed message is shown for network failures, unlike onErrorResponse, which shows
            // the server's text.
            loginPage.cardIdErrorView.setText("\u7F51\u7EDC\u9519\u8BEF! \u8BF7\u91CD\u8BD5\u6216\u8054\u7CFB\u7BA1\u7406\u4EBA\u5458\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E");
            loginPage.cardIdErrorView.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new ClearErrorRunnable(loginPage), 5000L);
        }
        return true;
    }
}
