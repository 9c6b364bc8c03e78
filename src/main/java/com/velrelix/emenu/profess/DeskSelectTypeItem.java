/*
 * Mutable fields filled by DeskSelectTypeAdapter; only the owner dialog is fixed at construction.
 */
package com.velrelix.emenu.profess;

/**
 * One category row, with code and name copied from its DeskRecord.
 */
public final class DeskSelectTypeItem {
    final DeskSelectDialog owner;
    public DeskSelectTypeItem(DeskSelectDialog owner) {
        this.owner = owner;
    }

    String code, name;
    boolean selected;
}
