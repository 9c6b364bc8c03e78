/*
 * Starts a member query when the card field's keyboard reports the send action, so the user can
 * search without pressing the query button.
 */
package com.velrelix.emenu.profess;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CardEditorActionListener implements TextView.OnEditorActionListener
{
    final MemberQueryFragment outer;

    CardEditorActionListener(final MemberQueryFragment outer1)
    {
        outer = outer1;
    }

    @Override
    public boolean onEditorAction(TextView v, int wactionId, KeyEvent event)
    {
        // Only the send action is consumed by returning true. Other actions return false and get
        // the default editor handling.
        if (wactionId == EditorInfo.IME_ACTION_SEND) {
            outer.queryMember();
            return true;
        }

        return false;
    }
}
