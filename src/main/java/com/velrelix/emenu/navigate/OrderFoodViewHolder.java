/*
 * Holds a food row's text view so OrderFoodListAdapter can refill a recycled row without looking
 * it up again.
 */
package com.velrelix.emenu.navigate;

import android.widget.TextView;

public final class OrderFoodViewHolder {

    public OrderFoodViewHolder(OrderFoodListAdapter orderfoodlistadapter)
    {
        owner=orderfoodlistadapter;
    }

    public TextView nameText;
    final OrderFoodListAdapter owner;
}
