/*
 * Keyboard action listener that opens the desk when the send action fires, in the same way as
 * QueryEditorActionListener.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final DeskOpenFragment owner;

    SearchEditorActionListener(DeskOpenFragment d) {
        this.owner = d;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the send action is handled; for any other action it returns false, so the default
        // behaviour runs.
        if (actionId==EditorInfo.IME_ACTION_SEND) {
            owner.openDesk();
            handled = true;
        }
        return handled;    
    }

}
