/*
 * Confirm handler on the food screen. When both a desk and a food item are selected, it sends a
 * CmdGT command carrying their codes through RestHelper, and RefreshHostListener handles the
 * reply.
 */
package com.velrelix.emenu.profess;

import android.view.View;

import com.velrelix.emenu.rest.EmenuCmd.CmdGT;

final class FoodProductConfirmClickListener implements View.OnClickListener {
    final FoodProductFragment owner;

    FoodProductConfirmClickListener(FoodProductFragment d) 
    {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) 
    {
        // The desk is checked before the food, so with neither chosen the user is asked for the
        // desk first.
        if (owner.deskcodeButton!=null && owner.deskcodeButton.getTag()!=null) 
        {
            if (owner.foodcodeButton!=null && owner.foodcodeButton.getTag()!=null) 
            {
                CmdGT cmd = new CmdGT();
                cmd.deskcode = (String) owner.deskcodeButton.getTag();
                cmd.foodcode = (String) owner.foodcodeButton.getTag();
                // Each confirm builds a new request, so every tap sends the command again.
                RestHelper rest = new RestHelper(owner.getActivity());
                rest.request(cmd, new RefreshHostListener(this), "正在划菜...");
            }
            else
                RestHelper.showToast(owner.getActivity(), "请先选择菜品!");
        }
        else
            RestHelper.showToast(owner.getActivity(), "请先选择台号!");
    }

}
