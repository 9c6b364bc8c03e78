/*
 * Plain mutable holder pairing a desk's code and name with the code and name of its category. The
 * constructor only copies its four arguments.
 */
package com.velrelix.emenu.bizdata;

/**
 * 包房(餐台)及其所属类别.
 */
public final class DeskInfo {
    public String code;
    public String name;
    public String categoryCode;
    public String categoryName;

    public DeskInfo(String code, String name, String categoryCode, String categoryName) {
        this.code = code;
        this.name = name;
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
    }
}
