/*
 * Opens the food type picker for the clcc page. Its result listener fills clccTypeButton.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.view.View;

final class FoodTypePickClickListener implements View.OnClickListener
{
    final HurryUpFragment outer;

    FoodTypePickClickListener(final HurryUpFragment wouter)
    {
        outer = wouter;
    }

    @Override
    public void onClick(View v)
    {
        //选择菜类
        FoodTypeDialog foodTypeDialog = new FoodTypeDialog(new FoodTypePickResultListener(this));
        // Without a fragment manager the click does nothing.
        final FragmentManager fm = outer.getFragmentManager();
        if (fm != null) {
            foodTypeDialog.show(fm, "");
        }
    }
}
