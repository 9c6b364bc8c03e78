package com.velrelix.baselib.android.uiext;

import android.content.Context;

public final class BounceParams {

    // The default smallOffset distance in dp.
    private int smallOffsetDp = 120;

    // The default largeOffset distance in dp.
    private int largeOffsetDp = 160;

    // The over-scroll distances in pixels, set by scaleForDensity.
    // 具体的能够scroll的距离
    int smallOffset;

    int largeOffset;
    // Which direction may over-scroll; one of the BounceMode values.
    int mode = BounceMode.DIRECTION_X;

    /**
     * Must run before use, or both offsets stay 0. For example, 160 dp at density 2.0 gives
     * largeOffset 320 px.
     */
    public final void scaleForDensity(Context context) {
        float scaleFactor = context.getResources().getDisplayMetrics().density;
        largeOffset = (int) (largeOffsetDp * scaleFactor);
        smallOffset = (int) (smallOffsetDp * scaleFactor);
    }
}
