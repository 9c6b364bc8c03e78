/*
 * Takes the food type picker's result and stores the type code on clccTypeButton, where submitClcc
 * reads it.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class FoodTypePickResultListener implements ActivityResultListener
{
    final FoodTypePickClickListener outer;

    FoodTypePickResultListener(final FoodTypePickClickListener wouter)
    {
        outer = wouter;
    }

    @Override
    public void onActivityResult(int resultCode, Intent intent)
    {
        // Any result other than RESULT_OK keeps the earlier type pick.
        if (resultCode == Activity.RESULT_OK) {
            String typecode = intent.getStringExtra("typecode");
            outer.outer.clccTypeButton.setTag(typecode);

            // The label becomes name(code), for example a name Cold with code 3 gives Cold(3).
            String text = intent.getStringExtra("typename") + "(" + typecode + ")";
            outer.outer.clccTypeButton.setText(text);
        }
    }
}
