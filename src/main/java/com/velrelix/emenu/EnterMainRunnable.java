/*
 * Opens ActivityMain with a slide transition and finishes the login activity. setupViews posts it
 * 3 seconds after the demo-mode toast, and it needs a non-null activity.
 */
package com.velrelix.emenu;

import android.content.Intent;

final class EnterMainRunnable implements Runnable
{
    final LoginPage loginPage;

    EnterMainRunnable(LoginPage loginpage)
    {
        loginPage = loginpage;
    }

    public final void run()
    {
        loginPage.activity.startActivity(new Intent(loginPage.activity, ActivityMain.class));
        loginPage.activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
        loginPage.activity.finish();
    }
}
