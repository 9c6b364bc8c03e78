/*
 * Holds the text view of one custom-dish cell so recycled cells skip findViewById.
 */
package com.velrelix.emenu.profess;

import android.widget.TextView;

public final class TempFoodViewHolder {

    final TempFoodAdapter adapter;

    public TempFoodViewHolder(TempFoodAdapter tempFoodAdapter) {
        this.adapter = tempFoodAdapter;
    }

    public TextView itemText;
}
