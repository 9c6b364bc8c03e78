/*
 * Takes the food picker's result and stores the food code on cpccFoodButton for submitCpcc to
 * send.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class FoodPickResultListener implements ActivityResultListener
{
    final FoodPickClickListener outer;

    FoodPickResultListener(final FoodPickClickListener wouter)
    {
        outer = wouter;
    }

    @Override
    public void onActivityResult(int resultCode, Intent intent)
    {
        // Any result other than RESULT_OK keeps the earlier food pick.
        if (resultCode == Activity.RESULT_OK) {
            String foodcode = intent.getStringExtra("foodcode");
            outer.outer.cpccFoodButton.setTag(foodcode);

            // The label becomes name(code), for example a name Soup with code 12 gives Soup(12).
            String text = intent.getStringExtra("foodname") + "(" + foodcode + ")";
            outer.outer.cpccFoodButton.setText(text);
        }
    }
}
