/*
 * Receives the desk-type picker's result and stores the chosen type on the fragment's category
 * button, which it reaches through the click listener that created it.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class CategorySelectResultListener implements ActivityResultListener {
    final CategorySelectClickListener owner;

    CategorySelectResultListener(CategorySelectClickListener d) {
        this.owner = d;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) {
        // On a cancel or any other result, the button keeps its previous tag and label.
        if (resultCode==Activity.RESULT_OK) {
            String typecode= data.getStringExtra("typecode");
            // The tag holds the code that queryCategory later sends; the label shows name and
            // code, e.g. name Hall and code 03 give Hall(03).
            owner.owner.desktypeButton.setTag(typecode);
            owner.owner.desktypeButton.setText(data.getStringExtra("typename")+"("+typecode+")");
        }

    }

}
