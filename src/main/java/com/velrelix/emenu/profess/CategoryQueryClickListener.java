/*
 * Click handler for the by-category idle query button; each click calls the owning fragment's
 * queryCategory method.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class CategoryQueryClickListener implements View.OnClickListener {
    final DeskQueryFragment owner;

    CategoryQueryClickListener(DeskQueryFragment d) {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) {
        owner.queryCategory();
    }

}
