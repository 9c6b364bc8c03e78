/*
 * One custom dish with code, name, price and unit stored as strings, and a lowercased search key.
 */
package com.velrelix.emenu.profess;

public final class TempFoodItem {
    final TempFoodSelectDialog dialog;

    TempFoodItem(TempFoodSelectDialog deskSelectDialog, String code,
            String name, double price, String unit, String searchKey) {
        this.dialog = deskSelectDialog;
        this.code = code;
        this.name = name;
        // String.valueOf(double) always prints a decimal part; e.g. 12 becomes "12.0" and 12.5
        // stays "12.5".
        this.price = String.valueOf(price);
        this.unit = unit;
        // Lowercased once here so the filter can compare the key directly against a lowercased
        // query.
        this.searchKey = searchKey.toLowerCase();
    }

    String code;
    String name;
    String price;// 价格
    String unit;// 单位
    String searchKey;
}
