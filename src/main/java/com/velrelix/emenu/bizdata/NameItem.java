/*
 * Plain holder of a name and the String sortKey that NameItemComparator orders by.
 */
package com.velrelix.emenu.bizdata;

public final class NameItem {
    public String sortKey;
    public String name;
}
