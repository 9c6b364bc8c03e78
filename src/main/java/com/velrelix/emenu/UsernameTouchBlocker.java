/*
 * Swallows every touch on the staff card input field. setupViews attaches it only outside user
 * debug mode.
 */
package com.velrelix.emenu;

import android.view.MotionEvent;
import android.view.View;

final class UsernameTouchBlocker implements View.OnTouchListener
{
    final LoginPage loginPage;

    UsernameTouchBlocker(LoginPage loginpage)
    {
        loginPage = loginpage;
    }

    // 消费所有触摸事件, 输入框不能手工点选
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return true;
    }
}
