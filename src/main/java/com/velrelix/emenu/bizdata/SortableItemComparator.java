/*
 * Orders SortableItem objects by sortKey alone, ignoring the text and isActive; sortKey must be
 * non-null.
 */
package com.velrelix.emenu.bizdata;

import java.util.Comparator;

final class SortableItemComparator implements Comparator {
    @Override
    public final int compare(Object x, Object y) {
        SortableItem a = (SortableItem) x;
        SortableItem b = (SortableItem) y;
        return a.sortKey.compareTo(b.sortKey);
    }
}
