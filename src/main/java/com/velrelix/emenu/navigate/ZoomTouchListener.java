/*
 * Hides the soft keyboard on any touch of the full-screen image and returns false, so the touch is
 * not consumed.
 */
package com.velrelix.emenu.navigate;

import android.view.MotionEvent;
import android.view.View;

import com.velrelix.baselib.android.utils.MiniUtil;

final class ZoomTouchListener implements View.OnTouchListener {
    final FoodPagerAdapter adapter;

    ZoomTouchListener(FoodPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MiniUtil.hideKeyboard(this.adapter.browser.getActivity());
        return false;
    }
}
