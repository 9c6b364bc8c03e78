/*
 * Forwards a click to the fragment's listener as onDeskOrderClick and adds no logic of its own.
 */
package com.velrelix.emenu.navigate;

import android.view.View;

final class DeskOrderClickListener
        implements android.view.View.OnClickListener {

    DeskOrderClickListener(FoodTypeBrowseFragment  fragment)
    {
        owner=fragment;
    }
    @Override
    public final void onClick(View view) {
        owner.listener.onDeskOrderClick();
    }
    final FoodTypeBrowseFragment owner;
}
