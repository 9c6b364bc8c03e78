/*
 * Delayed task that opens the soft keyboard on the food code field, and does nothing once the
 * fragment is no longer attached to an activity.
 */
package com.velrelix.emenu.profess;

import com.velrelix.baselib.android.utils.MiniUtil;

final class FoodCodeFocusRunnable implements Runnable {
    final TempFoodFragment fragment;

    FoodCodeFocusRunnable(TempFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() != null) {
            MiniUtil.showKeyboard(fragment.getActivity(), fragment.foodCodeField);
        }
    }
}
