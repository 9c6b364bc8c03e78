/*
 * Login button handler. In admin mode the account "0000" goes to the admin password check, and
 * every other case uses the normal credential login.
 */
package com.velrelix.emenu;

import android.view.View;

final class LoginClickListener
    implements View.OnClickListener
{
    final LoginPage loginPage;

    LoginClickListener(LoginPage loginpage)
    {
        loginPage = loginpage;
    }

    @Override
    public final void onClick(View view)
    {
        String username = loginPage.usernameInput.getText().toString();
        if (loginPage.adminMode&&username.equals("0000"))
        {
            loginPage.verifyAdminPassword();
        } else
        {
            loginPage.loginWithCredentials();
        }
    }
}
