/*
 * Orders food records by the sortKey of their food type, a plain String comparison, so records of
 * one type compare equal; each record needs a non-null mFoodType and sortKey.
 */
package com.velrelix.emenu.bizdata;

import java.util.Comparator;

final class FoodTypeComparator implements Comparator {
    @Override
    public final int compare(Object x, Object y) {
        BizDataMgr.FoodInfoRecord a = (BizDataMgr.FoodInfoRecord) x;
        BizDataMgr.FoodInfoRecord b = (BizDataMgr.FoodInfoRecord) y;
        int sortRet = a.mFoodType.sortKey.compareTo(b.mFoodType.sortKey);
        if (sortRet == 0) {
            sortRet = a.mFoodType.sortKey.compareTo(b.mFoodType.sortKey);
        }
        return sortRet;
    }
}
