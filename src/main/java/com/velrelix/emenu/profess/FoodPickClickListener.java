/*
 * Opens the food picker for the cpcc page, but only after a desk has been picked there. The chosen
 * desk code is handed to the dialog as an argument.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

final class FoodPickClickListener implements View.OnClickListener
{
    final HurryUpFragment outer;

    FoodPickClickListener(final HurryUpFragment wouter)
    {
        outer = wouter;
    }

    @Override
    public void onClick(View v)
    {
        //判断是否已经存在台号
        if (outer.cpccDeskButton == null || outer.cpccDeskButton.getTag() == null) {
            RestHelper.showToast(outer.getActivity(), "请先选择台号!");
        } else {
            //选择菜品
            final FoodDialog foodDialog = new FoodDialog(new FoodPickResultListener(this));

            final String deskcode = (String) outer.cpccDeskButton.getTag();
            // An empty desk code is not passed on, so in that case the dialog opens with no
            // arguments.
            if (deskcode != null && !deskcode.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("deskcode", deskcode);
                foodDialog.setArguments(bundle);
            }

            final FragmentManager fm = outer.getFragmentManager();
            if (fm != null) {
                foodDialog.show(fm, "");
            }
        }
    }
}
