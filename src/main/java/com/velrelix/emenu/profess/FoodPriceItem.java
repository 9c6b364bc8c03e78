/*
 * Plain data holder for a dish code, a name and a price.
 */
package com.velrelix.emenu.profess;

public final class FoodPriceItem {
    public String code;
    public String name;
    public double price;
}
