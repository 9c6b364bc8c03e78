/*
 * Food screen with a desk picker button, a food picker button and a confirm button. The listener
 * classes wired in onCreateView fill the buttons' tags and read them back to build the command.
 */
package com.velrelix.emenu.profess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velrelix.emenu.R;

/**
 * 菜品划菜类
 */
public final class FoodProductFragment extends ProfessBaseFragment {
    /**
     * The tags hold the selected desk and food codes; null means nothing has been chosen.
     */
    Button deskcodeButton = null;
    Button foodcodeButton = null;
 
    /**
     * Clears both selections back to the placeholder, but only while the fragment has a view, so a
     * call before the view exists or after it is gone does nothing.
     */
    @Override
    public final void reset() 
    {
        View rootView = getView();
        if (rootView!=null)
        {
            if (deskcodeButton!=null) 
            {
                deskcodeButton.setTag(null);
                deskcodeButton.setText("点击选择");
            }
            if (foodcodeButton!=null) 
            {
                foodcodeButton.setTag(null);
                foodcodeButton.setText("点击选择");
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        // The buttons are found and wired on every view creation, which replaces the references
        // left from any earlier view.
        View rootView = inflater.inflate(R.layout.profess_fragment_foodprod, null);

        deskcodeButton = (Button) rootView.findViewById(R.id.btn_deskcode);
        foodcodeButton = (Button) rootView.findViewById(R.id.btn_foodcode);

        deskcodeButton.setOnClickListener(new FoodDeskSelectClickListener(this));
        foodcodeButton.setOnClickListener(new FoodSelectClickListener(this));
        View confirmBtn = rootView.findViewById(R.id.btn_ok);
        confirmBtn.setOnClickListener(new FoodProductConfirmClickListener(this));

        return rootView;
    }

}
