package com.velrelix.emenu;

import android.app.Activity;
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
    public final void onActivityResult(int resultCode, Intent intent)
    {
        // Result of the people count dialog. Canceled closes the login screen, and OK opens a
        // table for "num" guests, defaulting to 2.
        if (loginPage.activity != null && !loginPage.activity.isFinishing())
        {
            if (resultCode == Activity.RESULT_CANCELED)
            {
                loginPage.activity.finish();
            } else
            if (resultCode == Activity.RESULT_OK)
            {
                int guests = (int) intent.getDoubleExtra("num", 2);
                loginPage.openTable(guests);
            }
        }
    }
}
