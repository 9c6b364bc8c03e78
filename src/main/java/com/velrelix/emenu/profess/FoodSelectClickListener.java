/*
 * Opens the food picker only after a desk is chosen, and passes that desk code to the dialog as
 * its deskcode argument; the pick goes to FoodSelectResultListener.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

final class FoodSelectClickListener implements View.OnClickListener {
    final FoodProductFragment owner;

    FoodSelectClickListener(FoodProductFragment d) 
    {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) 
    {
        // Without a desk the picker never opens, and a toast asks for the desk instead.
        if (owner.deskcodeButton!=null && owner.deskcodeButton.getTag()!=null) 
        {
            FoodDialog d = new FoodDialog(new FoodSelectResultListener(this));
            String deskcode = (String) owner.deskcodeButton.getTag();
            // The argument is attached only for a non-empty code; an empty tag opens the dialog
            // with no arguments.
            if (deskcode!=null && !deskcode.isEmpty()) 
            {
                Bundle args = new Bundle();
                args.putString("deskcode", deskcode);
                d.setArguments(args);
            }
            FragmentManager m = owner.getFragmentManager();
            if (m!=null)
                d.show(m,"");
        }
        else
            RestHelper.showToast(owner.getActivity(), "请先选择台号!");
    }

}
