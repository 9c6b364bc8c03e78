/*
 * Writes the desk picked on the food screen into the fragment's desk button: the tag gets the desk
 * code and the label shows name and code.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class FoodDeskSelectResultListener implements ActivityResultListener {
    final FoodDeskSelectClickListener owner;

    FoodDeskSelectResultListener(FoodDeskSelectClickListener d) 
    {
        this.owner = d;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) 
    {
        // On any result other than OK, the earlier selection stays.
        if (resultCode==Activity.RESULT_OK) 
        {
            String deskcode= data.getStringExtra("deskcode");
            // FoodSelectClickListener and the confirm listener check this tag before they go on.
            owner.owner.deskcodeButton.setTag(deskcode);
            owner.owner.deskcodeButton.setText(data.getStringExtra("deskname")+"("+deskcode+")");
        }

    }

}
