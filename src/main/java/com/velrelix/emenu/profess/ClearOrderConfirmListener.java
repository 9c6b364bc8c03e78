/*
 * Clears the current order after the clear-order confirmation is accepted, then refreshes the grid
 * of OrderEditFragment.
 */
package com.velrelix.emenu.profess;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

final class ClearOrderConfirmListener implements DialogInterface.OnClickListener
{
    final OrderEditClickListener outer;

    ClearOrderConfirmListener(final OrderEditClickListener wouter)
    {
        outer = wouter;
    }

    @Override
    public void onClick(DialogInterface wdialog, int wwhich)
    {
        // The reset comes first so notifyDataSetChanged redraws from the emptied order. The
        // pressed button is not checked.
        OrderMenuMgr.getCurrentMenu().reset(true);
        outer.outer.menuAdapter.notifyDataSetChanged();
    }
}
