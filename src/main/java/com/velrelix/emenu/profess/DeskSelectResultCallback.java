/*
 * Applies a desk choice: on RESULT_OK the desk code becomes the desk button's tag and its label
 * reads name(code), for example "Hall(05)".
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class DeskSelectResultCallback implements ActivityResultListener {
    final TempFoodDeskClickListener parent;

    DeskSelectResultCallback(TempFoodDeskClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onActivityResult(int resultcode, Intent data) {
        if (resultcode == Activity.RESULT_OK) {
            String deskCode = data.getStringExtra("deskcode");
            parent.fragment.deskButton.setTag(deskCode);
            parent.fragment.deskButton.setText(data.getStringExtra("deskname") + "(" + deskCode + ")");
            // A Handler built here uses the current thread's looper; after 1000 ms
            // FoodCodeFocusRunnable opens the keyboard on the food code field.
            new Handler().postDelayed(new FoodCodeFocusRunnable(parent.fragment), 1000);
        }
    }
}
