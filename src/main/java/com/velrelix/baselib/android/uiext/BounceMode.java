package com.velrelix.baselib.android.uiext;

/**
 * BounceParams 中mode的定义. 
 * <p>
 * 决定滚动的方向
 */
public final class BounceMode {
    /**
     * Values for BounceParams.mode, compared with == in BounceGridView.overScrollBy.
     */
    public static int DIRECTION_Y;

    public static int DIRECTION_X = 1;
}
