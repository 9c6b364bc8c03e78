package com.velrelix.emenu;

import android.view.View;

/**
 * Hides all three error labels at once, whichever was shown. INVISIBLE keeps their layout space.
 */
final class ClearErrorRunnable implements Runnable
{
    final LoginPage loginPage;

    ClearErrorRunnable(LoginPage loginpage)
    {
        super();
        loginPage = loginpage;
    }

    public final void run()
    {
        if (loginPage.errorText != null)
        {
            loginPage.errorText.setVisibility(View.INVISIBLE);
        }
        if (loginPage.cardErrorView != null)
        {
            loginPage.cardErrorView.setVisibility(View.INVISIBLE);
        }
        if (loginPage.cardIdErrorView != null)
        {
            loginPage.cardIdErrorView.setVisibility(View.INVISIBLE);
        }
    }
}
