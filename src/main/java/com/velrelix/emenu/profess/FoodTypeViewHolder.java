/*
 * Caches the label TextView of a recycled food type row.
 */
package com.velrelix.emenu.profess;

import android.widget.TextView;

final class FoodTypeViewHolder {
    TextView label;

    final FoodTypeAdapter adapter;
    FoodTypeViewHolder(FoodTypeAdapter adapterObj) { adapter = adapterObj; }
}
