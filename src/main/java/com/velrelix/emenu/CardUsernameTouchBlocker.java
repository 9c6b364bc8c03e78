/*
 * Swallows every touch on the member card input field. setupViews attaches it only when user debug
 * mode is off.
 */
package com.velrelix.emenu;

import android.view.MotionEvent;
import android.view.View;

final class CardUsernameTouchBlocker implements View.OnTouchListener
{
    final LoginPage loginPage;

    CardUsernameTouchBlocker(LoginPage loginpage)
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
