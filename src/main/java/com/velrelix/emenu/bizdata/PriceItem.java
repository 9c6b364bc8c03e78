/*
 * Plain price entry that PriceItemComparator orders by sortKey and then by order; price and
 * specialPrice are boxed and may be null.
 */
package com.velrelix.emenu.bizdata;

public final class PriceItem {
    public String sortKey;
    public String name;
    public String unit;
    public Double price;
    public Double specialPrice;
    public boolean isTemp;
    public int order;
}
