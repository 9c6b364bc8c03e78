/*
 * Sortable text entry that keeps the raw text together with its PinyinHelper conversion.
 */
package com.velrelix.emenu.bizdata;

import com.velrelix.emenu.exlib.PinyinHelper;

public final class SortableItem {
    public String sortKey;
    public String rawText;
    public String convertedText;
    public boolean isActive;

    public SortableItem(String sortKey, String rawText, boolean isActive) {
        this.sortKey = sortKey;
        this.rawText = rawText;
        this.isActive = isActive;
        // convertedText is set only here and is not updated if rawText is later changed.
        this.convertedText = PinyinHelper.toPinyin(rawText);
    }
}
