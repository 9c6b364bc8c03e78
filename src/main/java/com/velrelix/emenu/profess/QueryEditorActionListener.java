/*
 * Treats the keyboard's send action as a request to open the desk, and calls openDesk when it
 * fires.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class QueryEditorActionListener implements TextView.OnEditorActionListener {
    final DeskOpenFragment owner;

    QueryEditorActionListener(DeskOpenFragment d) {
        this.owner = d;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_SEND is consumed; for any other action it returns false, so the system
        // handles that action as usual.
        if (actionId==EditorInfo.IME_ACTION_SEND) {
            owner.openDesk();
            handled = true;
        }
        return handled;
    }

}
