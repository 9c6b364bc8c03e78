/*
 * Touch listener that hides the soft keyboard of the held activity on every touch and then lets
 * the event carry on unconsumed.
 */
package com.velrelix.emenu.profess;

import android.view.MotionEvent;
import android.view.View;

import com.velrelix.baselib.android.utils.MiniUtil;

final class ActivityMainTouchListener implements View.OnTouchListener {
    final ActivityMainProfess activity;

    ActivityMainTouchListener(ActivityMainProfess activityMainProfess) {
        this.activity = activityMainProfess;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 在点击的时候，把键盘收起来
        MiniUtil.hideKeyboard(activity);
        // Returning false leaves the touch unhandled here, so the touched view still gets and
        // handles the event as usual.
        return false;
    }
}
