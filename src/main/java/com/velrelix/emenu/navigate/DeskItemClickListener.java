/*
 * Tapping a desk row stores its position as the owner's selectedIndex, then refreshes the desk
 * list and the food list so both redraw for the newly chosen desk.
 */
package com.velrelix.emenu.navigate;

import android.view.View;
import android.widget.AdapterView;

final class DeskItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	DeskItemClickListener(MenuPopDialog menupopdialog)
    {
        owner=menupopdialog;
    }
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        owner.selectedIndex=position;
        if(owner.menuAdapter!=null)
            owner.menuAdapter.notifyDataSetInvalidated();
        if(owner.foodAdapter!=null)
            owner.foodAdapter.notifyDataSetChanged();
    }

    final MenuPopDialog owner;
}
