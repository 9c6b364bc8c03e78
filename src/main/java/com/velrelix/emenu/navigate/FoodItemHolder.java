/*
 * Holds a food-list row's name, price and rating views, so FoodListAdapter looks them up once per
 * inflated row and not on every redraw.
 */
package com.velrelix.emenu.navigate;

import android.widget.RatingBar;
import android.widget.TextView;

public final class FoodItemHolder {
	final FoodListPage owner;
	public TextView nameView;
	public TextView priceView;
	public RatingBar ratingBar;

	public FoodItemHolder(FoodListPage fo) {
		owner = fo;
		this.nameView = null;
		this.priceView = null;
		this.ratingBar = null;
	}
}
