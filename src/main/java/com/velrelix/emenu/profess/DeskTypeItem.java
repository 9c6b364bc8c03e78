/*
 * Holds one desk category for DeskTypeAdapter. searchKey is lowercased once here so that filter
 * can match it against a lowercased query.
 */
package com.velrelix.emenu.profess;

public final class DeskTypeItem {
    String code;
    String name;
    String searchKey;

    final DeskTypeDialog dialog;
    DeskTypeItem (DeskTypeDialog dialog_, String code_, String name_, String searchKey_) {
        dialog = dialog_;
        code = code_;  name = name_; searchKey = searchKey_.toLowerCase();
    }

}
