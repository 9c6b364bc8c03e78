/*
 * Refreshes the owning EditTextCleanable's clear icon whenever focus changes, using its current
 * text length and the new focus state.
 */
package com.velrelix.baselib.android.uiext;

import android.view.View;

final class CleanFocusListener implements View.OnFocusChangeListener {

    final EditTextCleanable cleanable;

    CleanFocusListener(EditTextCleanable cleanable) {
        this.cleanable = cleanable;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        cleanable.updateClearIcon(cleanable.length(), hasFocus);
    }
}
