/*
 * Holds a list of items tied to the pager adapter that created it.
 */
package com.velrelix.emenu.navigate;

import java.util.ArrayList;

public final class ItemList {
    final BaseFoodPagerAdapter owner;
    public ArrayList items;

    public ItemList(BaseFoodPagerAdapter owner) {
        this.owner = owner;
        this.items = new ArrayList();
    }
}
