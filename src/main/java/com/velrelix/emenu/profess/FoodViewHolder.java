/*
 * Caches the label TextView of a recycled food grid cell.
 */
package com.velrelix.emenu.profess;

import android.widget.TextView;

public final class FoodViewHolder {
    public TextView label;

    final FoodAdapter adapter;
    public FoodViewHolder(FoodAdapter adapterObj) { adapter = adapterObj; }
}
