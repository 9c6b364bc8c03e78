package com.velrelix.emenu;

import android.view.KeyEvent;
import android.widget.TextView;

final class PasswordEditorActionListener implements TextView.OnEditorActionListener
{
    final LoginPage loginPage;

    PasswordEditorActionListener(LoginPage loginpage)
    {
        loginPage = loginpage;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        boolean flag;
        // 4 is the IME send action. Other actions return false, so default handling continues.
        if (i == 4)
        {
            String s = loginPage.usernameInput.getText().toString();
            // Same routing as the login button: admin mode with username 0000 checks the local
            // admin password.
            if (loginPage.adminMode&&s.equals("0000"))
            {
                loginPage.verifyAdminPassword();
            } else
            {
                loginPage.loginWithCredentials();
            }
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
