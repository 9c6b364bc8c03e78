/*
 * Lets the keyboard's send action on the password field log in. It uses the same routing as the
 * login button, sending "0000" in admin mode to the admin check and all other input to credential
 * login.
 */
package com.velrelix.emenu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PasswordEditorActionListener implements TextView.OnEditorActionListener
{
    final LoginPage loginPage;

    PasswordEditorActionListener(LoginPage loginpage)
    {
        loginPage = loginpage;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
        boolean handled;
        // Only the send action logs in. Other actions return false, so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_SEND)
        {
            String username = loginPage.usernameInput.getText().toString();
            // The same check as LoginClickListener, so pressing send and tapping login behave the
            // same way.
            if (loginPage.adminMode&&username.equals("0000"))
            {
                loginPage.verifyAdminPassword();
            } else
            {
                loginPage.loginWithCredentials();
            }
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }
}
