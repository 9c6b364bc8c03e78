/*
 * Applies a temporary dish chosen from a list: on RESULT_OK the code, name, price and unit extras
 * fill their fields, and focus moves to the quantity field, the one field the selection does not
 * fill. Other result codes change nothing.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class FoodSelectResultCallback implements ActivityResultListener {
    final TempFoodSelectClickListener parent;

    FoodSelectResultCallback(TempFoodSelectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onActivityResult(int resultcode, Intent data) {
        if (resultcode == Activity.RESULT_OK) {
            parent.fragment.foodCodeField.setText(data.getStringExtra("code"));
            parent.fragment.foodNameField.setText(data.getStringExtra("name"));
            parent.fragment.priceField.setText(data.getStringExtra("price"));
            parent.fragment.unitField.setText(data.getStringExtra("unit"));
            parent.fragment.quantityField.requestFocus();
        }
    }
}
