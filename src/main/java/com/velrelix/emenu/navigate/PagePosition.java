/*
 * Location of a food in a pager adapter: its page index plus an index within that page.
 */
package com.velrelix.emenu.navigate;

public final class PagePosition {
    final BaseFoodPagerAdapter owner;
    int position;
    int subPosition;

    PagePosition(BaseFoodPagerAdapter owner, int position, int subPosition) {
        this.owner = owner;
        this.position = position;
        this.subPosition = subPosition;
    }
}
