/*
 * Sends the staff card number from the card page's input to LoginManager.loginByCard. Carriage
 * returns and line feeds are stripped first. The request is bound to the activity when one is set,
 * otherwise to the dialog.
 */
package com.velrelix.emenu;

import com.velrelix.emenu.profess.RestHelper;

final class CardLoginRunnable implements Runnable
{
    final LoginPage loginPage;

    CardLoginRunnable(LoginPage loginpage)
    {
        loginPage = loginpage;
    }

    public final void run()
    {
        // Removing CR and LF means a trailing newline in the field, for example "123\n", is sent
        // as "123".
        String cardNo = loginPage.cardInputView.getText().toString().replace("\r", "").replace("\n", "");
        RestHelper resthelper;
        if (loginPage.activity != null)
        {
            resthelper = new RestHelper(loginPage.activity);
        } else
        {
            resthelper = new RestHelper(loginPage.dialog);
        }
        LoginManager.loginByCard(resthelper, cardNo, "", new CardVerifyCallback(this));
    }
}
