/*
 * Responds to a page swipe on the login pager. It hides the soft keyboard when hideKeyboard is
 * set, then focuses the username field if the new page is focusTarget. In demo or local show mode
 * it moves focus on to the password, because the username is prefilled there. The base class
 * handling runs last.
 */
package com.velrelix.emenu;

import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.profess.ProfessPageChangeListener;

final class LoginPageChangeListener extends ProfessPageChangeListener
{
    final LoginPage loginPage;
    
    public LoginPageChangeListener(LoginPage loginpage)
    {
        super(null);
        loginPage = loginpage;
    }

    @Override
    public void onPageSelected(int position)
    {
        if (loginPage.hideKeyboard)
        {
            if (loginPage.activity != null)
            {
                MiniUtil.hideKeyboard(loginPage.activity);
            } else
            {
                MiniUtil.hideKeyboard(loginPage.dialog);
            }
        }
        if (loginPage.focusTarget == position&&loginPage.usernameInput != null)
        {
            loginPage.usernameInput.requestFocus();
            // In these modes setupViews prefilled the username in dialog mode, so the password is
            // what remains to type.
            if (NativeHelper.isDemoMode()||NativeHelper.isLocalShowMode())
            {
                loginPage.passwordInput.requestFocus();
            }
        }
        super.onPageSelected(position);
    }
}
