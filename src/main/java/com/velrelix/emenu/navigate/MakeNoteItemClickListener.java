/*
 * Hides the soft keyboard for the confirm dialog, reached through the adapter's owner, when a
 * make-note check box is clicked.
 */
package com.velrelix.emenu.navigate;

import android.view.View;

import com.velrelix.baselib.android.utils.MiniUtil;

final class MakeNoteItemClickListener
        implements android.view.View.OnClickListener {


    MakeNoteItemClickListener(MakeNoteListAdapter owner) {
        this.owner = owner;
    }

    public final void onClick(View view)
    {
        MiniUtil.hideKeyboard(owner.owner);
    }

     final MakeNoteListAdapter owner;
}
