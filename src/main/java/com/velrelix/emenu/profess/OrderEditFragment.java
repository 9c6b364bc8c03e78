/*
 * Shows the order list as a grid backed by OrderMenuAdapter. Item clicks go to
 * OrderMenuItemClickListener, and the fragment also holds a shared button click listener and a
 * touch listener.
 */
package com.velrelix.emenu.profess;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrelix.baselib.android.uiext.BounceGridView;
import com.velrelix.emenu.R;

public class OrderEditFragment extends ProfessBaseFragment
{
    /**
     * Null until onCreateView runs. ClearOrderConfirmListener calls notifyDataSetChanged on it, so
     * the view must exist before an order is cleared.
     */
    OrderMenuAdapter menuAdapter = null;

    OrderEditClickListener clickListener = new OrderEditClickListener(this);

    /**
     * This page keeps no selection state, so reset has nothing to clear.
     */
    @Override
    public void reset()
    {

    }

    OrderMenuButtonTouchListener dragListener = new OrderMenuButtonTouchListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.profess_fragment_orderedit, null);
        assert rootView != null;

        BounceGridView orderGridView = (BounceGridView) rootView.findViewById(R.id.order_edit_gridview_menulist);

        menuAdapter = new OrderMenuAdapter(this, getActivity());
        orderGridView.setAdapter(menuAdapter);
        // A transparent selector hides the grid's default item highlight.
        orderGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        orderGridView.setOnItemClickListener(new OrderMenuItemClickListener(this));

        return rootView;
    }
}
