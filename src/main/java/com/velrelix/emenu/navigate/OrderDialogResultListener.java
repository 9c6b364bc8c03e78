/*
 * Receives the result of the order dialog opened by ZoomOrderListener. On RESULT_OK it builds an
 * order for the fragment's selected food from the quantity, put kind and note in the intent, then
 * passes it to the listener.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;
import com.velrelix.emenu.exlib.ActivityResultListener;

public final class OrderDialogResultListener implements ActivityResultListener {
    final FoodTypeBrowseFragment fragment;

    public OrderDialogResultListener(FoodTypeBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) {
        // Results that arrive after selectedFood is cleared are dropped.
        if (resultCode == Activity.RESULT_OK && this.fragment.selectedFood != null) {
            // Missing extras give quantity 1 and put kind 0; a missing note comes back as null.
            double num = data.getDoubleExtra("num", 1.0D);
            int putKind = data.getIntExtra("putkind", 0);
            String makeNote = data.getStringExtra("makenote");
            OrderFood food = new OrderFood(this.fragment.selectedFood, num, makeNote, putKind);
            this.fragment.listener.addFood(food, this.fragment.getActivity());
        }

    }
}
