/*
 * Orders NameItem objects by sortKey using String comparison, so every sortKey must be non-null.
 */
package com.velrelix.emenu.bizdata;

import java.util.Comparator;

final class NameItemComparator implements Comparator {
    @Override
    public final int compare(Object x, Object y) {
        NameItem a = (NameItem) x;
        NameItem b = (NameItem) y;
        return a.sortKey.compareTo(b.sortKey);
    }
}
