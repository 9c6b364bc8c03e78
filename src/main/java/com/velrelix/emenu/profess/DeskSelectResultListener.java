/*
 * Stores the desk chosen in the picker on the idle-query desk button.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class DeskSelectResultListener implements ActivityResultListener {
    final DeskSelectClickListener owner;

    DeskSelectResultListener(DeskSelectClickListener d) {
        this.owner = d;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) {
        // A result other than OK leaves the previous selection in place.
        if (resultCode==Activity.RESULT_OK) {
            // typecode holds the deskcode extra here; it becomes the tag that queryDeskNumber
            // sends, and the label reads name(code).
            String typecode= data.getStringExtra("deskcode");
            owner.owner.deskButton.setTag(typecode);
            owner.owner.deskButton.setText(data.getStringExtra("deskname")+"("+typecode+")");
        }

    }

}
