/*
 * Receives the outcome of the cook print multi-select dialog; on RESULT_OK the returned key list
 * becomes both the tag and the text of the cook print field, and any other result code leaves the
 * field unchanged.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class CookPrtResultCallback implements ActivityResultListener {
    final CookPrtQueryClickListener parent;

    CookPrtResultCallback(CookPrtQueryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String keyList = data.getStringExtra("keylist");
            parent.fragment.cookPrtField.setTag(keyList);
            parent.fragment.cookPrtField.setText(keyList);
        }
    }
}
