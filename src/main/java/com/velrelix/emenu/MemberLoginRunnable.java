/*
 * Reads the member card field, strips carriage returns and line feeds, and passes it to
 * LoginManager.loginByMemberCard with an empty third argument. MemberLoginCallback handles the
 * result.
 */
package com.velrelix.emenu;

import com.velrelix.emenu.profess.RestHelper;

final class MemberLoginRunnable implements Runnable
{
    final LoginPage loginPage;

    MemberLoginRunnable(LoginPage loginpage)
    {
        loginPage = loginpage;
    }

    public final void run()
    {
        String cardNo = loginPage.cardIdInput.getText().toString().replace("\r", "").replace("\n", "");
        // The request is always bound to the activity, which fits because the member page only
        // appears in mode 1, read from the activity intent.
        RestHelper resthelper = new RestHelper(loginPage.activity);
        LoginManager.loginByMemberCard(resthelper, cardNo, "", new MemberLoginCallback(this));
    }
}
