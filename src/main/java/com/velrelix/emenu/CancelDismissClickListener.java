/*
 * Dismisses the hosting dialog, then reports cancellation to the callback if one is set.
 * setupViews attaches it to the manual login page's cancel button in dialog mode only.
 */
package com.velrelix.emenu;

import android.view.View;

final class CancelDismissClickListener implements View.OnClickListener
{
    final LoginPage loginPage;

    CancelDismissClickListener(LoginPage loginpage)
    {
        loginPage = loginpage;
    }

    @Override
    public final void onClick(View view)
    {
        loginPage.dialog.dismiss();
        if (loginPage.callback != null)
        {
            loginPage.callback.onCancelled();
        }
    }
}
