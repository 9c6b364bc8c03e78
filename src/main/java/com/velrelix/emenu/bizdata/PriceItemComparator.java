/*
 * Orders PriceItem objects by sortKey, and by the int order field when the keys are equal.
 */
package com.velrelix.emenu.bizdata;

import java.util.Comparator;

final class PriceItemComparator implements Comparator {
    @Override
    public final int compare(Object x, Object y) {
        PriceItem a = (PriceItem) x;
        PriceItem b = (PriceItem) y;
        // For example, equal keys with orders 2 and 5 give -1, so order 2 comes first; equal keys
        // and equal orders give 0.
        int sortRet = a.sortKey.compareTo(b.sortKey);
        if (sortRet == 0) {
            if (a.order < b.order) {
                sortRet = -1;
            } else if (a.order > b.order) {
                sortRet = 1;
            }
        }
        return sortRet;
    }
}
