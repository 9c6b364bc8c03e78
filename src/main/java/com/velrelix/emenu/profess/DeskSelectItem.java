/*
 * Category row holding a code, a display name and a search key that the constructor lowercases
 * once for filtering.
 */
package com.velrelix.emenu.profess;

public final class DeskSelectItem {
    final FoodTypeDialog dialog;
    
    DeskSelectItem(FoodTypeDialog deskSelectDialog, String code, String name,
            String searchKey) {
        this.dialog = deskSelectDialog;
        this.code = code;
        this.name = name;
        this.searchKey = searchKey.toLowerCase();
    }

    String code;
    String name;
    String searchKey;
}
