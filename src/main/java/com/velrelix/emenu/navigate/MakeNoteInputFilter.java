package com.velrelix.emenu.navigate;

import android.text.InputFilter;
import android.text.Spanned;

import com.velrelix.baselib.android.utils.MiniUtil;

public final class MakeNoteInputFilter
        implements android.text.InputFilter {

    // Keeps the whole note within 12 units as measured by MiniUtil, cutting the inserted text to fit
    public final CharSequence filter(CharSequence charsequence, int i, int j, Spanned spanned, int k, int l)
    {
        String s = spanned.toString();
        String s1 = spanned.subSequence(k, l).toString();
        String s2 = charsequence.toString();
        // Room left after the replaced range is removed: if the note measures 10 and 2 of it are
        // replaced, the room is 12 - (10 - 2) = 4.
        int i1 = 12 - (MiniUtil.gbkByteLength(s) - MiniUtil.gbkByteLength(s1));
        // With no room left, the insertion is dropped entirely.
        if(i1 <= 0)
            s2 = "";
        else
        if(i1 < MiniUtil.gbkByteLength(s2))
            s2 = MiniUtil.truncateToWidth(s2, i1);
        return s2;

    }
}
