package com.velrelix.emenu;

import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class ActivityResultCallback implements ActivityResultListener
{
    final LoginPage loginPage;

    ActivityResultCallback(LoginPage loginpage)
    {
        loginPage = loginpage;
    }

    @Override
    public final void onActivityResult(int i, Intent intent)
    {
        // Result of the people count dialog. Canceled (0) closes the login screen, and OK (-1)
        // opens a table for "num" guests, defaulting to 2.
        if (loginPage.activity != null && !loginPage.activity.isFinishing())
        {
            if (i == 0)
            {
                loginPage.activity.finish();
            } else
            if (i == -1)
            {
                int j = (int) intent.getDoubleExtra("num", 2);
                loginPage.openTable(j);
            }
        }
    }
}
