/*
 * Orders food records by recommendation type code and, when the types are equal, by food code,
 * both as plain String comparisons; both fields must be non-null.
 */
package com.velrelix.emenu.bizdata;

import java.util.Comparator;

final class FoodRecommendComparator implements Comparator {
    @Override
    public final int compare(Object x, Object y) {
        BizDataMgr.FoodInfoRecord a = (BizDataMgr.FoodInfoRecord) x;
        BizDataMgr.FoodInfoRecord b = (BizDataMgr.FoodInfoRecord) y;
        int sortRet = a.sRecommentTypeCode.compareTo(b.sRecommentTypeCode);
        if (sortRet == 0) {
            sortRet = a.sCode.compareTo(b.sCode);
        }
        return sortRet;
    }
}
