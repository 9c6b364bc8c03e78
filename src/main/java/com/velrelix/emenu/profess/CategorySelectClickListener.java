/*
 * Opens the desk-type picker dialog when the category button is clicked, and routes its result
 * through a CategorySelectResultListener to the owning fragment's button.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.view.View;

final class CategorySelectClickListener implements View.OnClickListener {
    final DeskQueryFragment owner;

    CategorySelectClickListener(DeskQueryFragment d) {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) {
        DeskTypeDialog d = new DeskTypeDialog(new CategorySelectResultListener(this));
        FragmentManager m = owner.getFragmentManager();
        // With no fragment manager the dialog is not shown, and the click does nothing.
        if (m!=null)
            d.show(m,"");
    }

}
