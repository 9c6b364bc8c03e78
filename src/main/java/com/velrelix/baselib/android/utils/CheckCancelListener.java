/*
 * Handles the cancel button of the new-version dialog: it calls onCheckCancel if a callback is
 * set, then drops the updater's dialog reference.
 */
package com.velrelix.baselib.android.utils;

import android.content.DialogInterface;

final class CheckCancelListener implements DialogInterface.OnClickListener
{
    final AppUpdater updater;
    
    CheckCancelListener(AppUpdater au)
    {
        super();
        updater = au;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(updater.callback != null)
        {
            updater.callback.onCheckCancel();
        }
        updater.dialog = null;
    }
}
