package com.velrelix.emenu.profess;

/**
 * One category row, with code and name copied from its DeskRecord.
 */
public final class DeskTypeItem2 {
    final DeskSelectDialog owner;
    public DeskTypeItem2(DeskSelectDialog owner) {
        this.owner = owner;
    }

    String code, name;
    boolean selected;
}
