/*
 * Holds a make-note row's check box so MakeNoteListAdapter can rebind a recycled row without
 * looking it up again.
 */
package com.velrelix.emenu.navigate;

import com.velrelix.emenu.exlib.CheckBoxExt;

public final class MakeNoteViewHolder
{

    public MakeNoteViewHolder(FoodOrderConfirmDialog foodorderconfirmdialog)
    {
        this.owner = foodorderconfirmdialog;
        checkBox = null;
    }
     final FoodOrderConfirmDialog owner;
     public CheckBoxExt checkBox;
}
