/*
 * Caches the views of one food row so bindView can fill them without looking them up again;
 * orderButton's tag carries the row's food code.
 */
package com.velrelix.emenu;

import android.widget.ImageView;
import android.widget.TextView;

final class FoodItemViewHolder {
    
    final ActivityMain activity;

    TextView nameView; //菜名
    TextView priceView; //价格
    TextView pinyinView; //拼音
    ImageView orderButton;

    FoodItemViewHolder(ActivityMain activity) {
        this.activity = activity;
    }
    
}
