/*
 * Holds one grid cell's views, created once in FoodGridAdapter.getView and stored as the cell's
 * tag so later binds reuse them.
 */
package com.velrelix.emenu.navigate;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class FoodGridViewHolder {
    public TextView nameText;
    public TextView priceText;
    public TextView increaseText;
    public TextView quantityText;
    public TextView decreaseText;
    public ViewGroup subBar;
    public ImageView foodImage;
    final MyorderPagerFragment browser;

    private FoodGridViewHolder(MyorderPagerFragment browser) {
        this.browser = browser;
    }

    FoodGridViewHolder(MyorderPagerFragment browser, byte unused) {
        this(browser);
    }
}
