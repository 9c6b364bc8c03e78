/*
 * Opens the desk picker for the food screen, passing the filterUsed mode through the FilterMode
 * argument, and routes the choice to FoodDeskSelectResultListener.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

final class FoodDeskSelectClickListener implements View.OnClickListener {
    final FoodProductFragment owner;

    FoodDeskSelectClickListener(FoodProductFragment d) 
    {
        this.owner = d;
    }

    @Override
    public final void onClick(View view) 
    {
        DeskSelectDialog d = new DeskSelectDialog(new FoodDeskSelectResultListener(this)); 
        Bundle args = new Bundle();
        args.putInt("FilterMode", FilterMode.filterUsed);
        // Arguments are set before show, while the dialog has not yet been added to a manager.
        d.setArguments(args);    
        FragmentManager m = owner.getFragmentManager();
        // With no fragment manager the picker is not shown.
        if (m!=null)
            d.show(m,"");
    }

}
