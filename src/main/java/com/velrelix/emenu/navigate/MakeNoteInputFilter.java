/*
 * Caps the make-note text whenever text is typed, pasted or set into the field.
 */
package com.velrelix.emenu.navigate;

import android.text.InputFilter;
import android.text.Spanned;

import com.velrelix.baselib.android.utils.MiniUtil;

public final class MakeNoteInputFilter
        implements android.text.InputFilter {

    // Keeps the whole note within 12 units as measured by MiniUtil, cutting the inserted text to fit
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        String note = dest.toString();
        String replaced = dest.subSequence(dstart, dend).toString();
        String inserted = source.toString();
        // Room is 12 minus what will remain of the old text. With 10 units kept, a 4-unit insert
        // gets room 2 and is cut to 2 units; room 0 or less returns empty and rejects the insert.
        int room = 12 - (MiniUtil.gbkByteLength(note) - MiniUtil.gbkByteLength(replaced));
        if(room <= 0)
            inserted = "";
        else
        if(room < MiniUtil.gbkByteLength(inserted))
            inserted = MiniUtil.truncateToWidth(inserted, room);
        return inserted;

    }
}
