package com.velrelix.emenu;

/**
 * Hides all three error labels at once, whichever was shown. 4 is INVISIBLE, so the layout space
 * is kept.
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
            loginPage.errorText.setVisibility(4);
        }
        if (loginPage.cardErrorView != null)
        {
            loginPage.cardErrorView.setVisibility(4);
        }
        if (loginPage.cardIdErrorView != null)
        {
            loginPage.cardIdErrorView.setVisibility(4);
        }
    }
}
