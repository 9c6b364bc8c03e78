/*
 * Records the food picked in the dialog on the food button: the tag gets the food code for the
 * confirm listener, and the label shows name(code).
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class FoodSelectResultListener implements ActivityResultListener {
    final FoodSelectClickListener owner;

    FoodSelectResultListener(FoodSelectClickListener d) 
    {
        this.owner = d;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) 
    {
        // A cancelled pick leaves the previous food selected.
        if (resultCode==Activity.RESULT_OK) 
        {
            String foodcode= data.getStringExtra("foodcode");
            // For example, name Rice and code 12 give the label Rice(12).
            owner.owner.foodcodeButton.setTag(foodcode);
            owner.owner.foodcodeButton.setText(data.getStringExtra("foodname")+"("+foodcode+")");
        }

    }

}
