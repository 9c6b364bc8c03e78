/*
 * Plain mutable holder for a category's code and name, plus the isAll flag set at construction.
 */
package com.velrelix.emenu.bizdata;

/**
 * 包房类别; isAll为"所有"类别.
 */
public final class DeskRecord {
    public String code;
    public String name;
    public boolean isAll;

    public DeskRecord(String code, String name, boolean isAll) {
        this.code = code;
        this.name = name;
        this.isAll = isAll;
    }
}
