/*
 * One selectable row: code, display name, pinyin search key and a tick flag that is changed in
 * place.
 */
package com.velrelix.emenu.profess;

public final class KeyValueItem {
    final KeyValueMultiSelectDialog dialog;

    public KeyValueItem(KeyValueMultiSelectDialog multiSelectDialog) {
        this.dialog = multiSelectDialog;
    }

    String code;
    String name;
    String searchKey;
    boolean selected;
}
