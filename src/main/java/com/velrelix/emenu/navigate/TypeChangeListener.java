/*
 * Callbacks a browse fragment's host activity provides: type change, adding and decreasing food,
 * zoom, reset and desk order.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;

import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;

public interface TypeChangeListener {
    void onTypeChanged(String type);

    void addFood(OrderFood food, Activity activity);

    void decreaseFood(String code);

    void showZoom(String code);

    void onReset();

    void onDeskOrderClick();
}
