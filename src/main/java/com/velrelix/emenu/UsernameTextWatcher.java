/*
 * Schedules one member card login per burst of input on the member card field. The first change
 * posts MemberLoginRunnable after searchDelayMs, and later changes are ignored until a callback
 * clears searchPending. The runnable reads the whole field when it fires.
 */
package com.velrelix.emenu;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

final class UsernameTextWatcher implements TextWatcher
{
    final LoginPage loginPage;

    UsernameTextWatcher(LoginPage loginpage)
    {
        loginPage = loginpage;
    }

    public final void afterTextChanged(Editable editable)
    {
        if (!loginPage.searchPending)
        {
            loginPage.searchPending = true;
            (new Handler()).postDelayed(new MemberLoginRunnable(loginPage), loginPage.searchDelayMs);
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
