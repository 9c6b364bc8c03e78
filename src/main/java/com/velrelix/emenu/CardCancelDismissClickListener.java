/*
 * Dismisses the hosting dialog and notifies the callback of cancellation if one is set. setupViews
 * attaches it to the staff card page's cancel button in dialog mode only.
 */
package com.velrelix.emenu;

import android.view.View;

final class CardCancelDismissClickListener implements View.OnClickListener
{
    final LoginPage loginPage;

    CardCancelDismissClickListener(LoginPage loginpage)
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
