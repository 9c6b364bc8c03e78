/*
 * Holds one food for FoodAdapter: its code, name, price, the category key matched by
 * filterByCategory, and a search key. The search key is lowercased once here so that keyword
 * matching can compare it with a lowercased query.
 */
package com.velrelix.emenu.profess;

public final class FoodItem {

    String code;
    String name;
    double price;
    String category;
    String searchKey;

    final FoodDialog dialog;
    FoodItem(FoodDialog dialog_, String code_, String name_, double price_, String category_, String searchKey_) {
        dialog = dialog_;
        code = code_;
        name = name_;
        price = price_;
        category = category_;
        searchKey = searchKey_.toLowerCase();
    }
}
