/*
 * Refreshes the owning EditTextCleanable's clear icon after every text edit, including the
 * setText("") done by a tap on the icon.
 */
package com.velrelix.baselib.android.uiext;

import android.text.Editable;
import android.text.TextWatcher;

final class CleanTextWatcher implements TextWatcher {

    final EditTextCleanable cleanable;

    CleanTextWatcher(EditTextCleanable cleanable) {
        this.cleanable = cleanable;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Focus is always passed as true here, so any non-empty text shows the icon after an edit.
        cleanable.updateClearIcon(cleanable.length(), true);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
