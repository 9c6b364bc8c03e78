/*
 * Stores the desk picked for the reservation page on reservedDeskButton, which is separate from
 * the idle-query desk button.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class ReservedDeskSelectResultListener implements ActivityResultListener {
    final ReservedDeskSelectClickListener owner;

    ReservedDeskSelectResultListener(ReservedDeskSelectClickListener d) {
        this.owner = d;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) {
        // A result other than OK keeps the previous choice.
        if (resultCode==Activity.RESULT_OK) {
            // typecode holds the deskcode extra; as the tag it is the desk code that
            // queryReservedDesk sends, and the label reads name(code).
            String typecode= data.getStringExtra("deskcode");
            owner.owner.reservedDeskButton.setTag(typecode);
            owner.owner.reservedDeskButton.setText(data.getStringExtra("deskname")+"("+typecode+")");
        }

    }

}
