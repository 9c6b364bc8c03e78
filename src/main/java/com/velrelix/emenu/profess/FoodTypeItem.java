/*
 * One row of the food type list. isAll marks the leading entry, whose empty code makes
 * filterByCategory keep every food.
 */
package com.velrelix.emenu.profess;

public final class FoodTypeItem {
    String code;
    String name;
    boolean isAll;

    final FoodDialog dialog;
    public FoodTypeItem(FoodDialog dialog_) { dialog = dialog_; }
}
