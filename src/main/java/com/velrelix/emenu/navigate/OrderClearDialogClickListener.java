/*
 * On confirming, OrderMenuMgr's menus are cleared and saved. selectedIndex is then set to -1
 * before the refresh so the food list shows no rows, and the dialog closes.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

final class OrderClearDialogClickListener
        implements android.content.DialogInterface.OnClickListener {

    OrderClearDialogClickListener(ClearOrderClickListener ad)
    {
        owner=ad;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        OrderMenuMgr.clearMenus();
        OrderMenuMgr.saveMenus();
        owner.fragment.selectedIndex=-1;
        MenuPopDialog.refreshMenuList(owner.fragment);
        owner.fragment.dismiss();
    }
    final ClearOrderClickListener owner;
}
