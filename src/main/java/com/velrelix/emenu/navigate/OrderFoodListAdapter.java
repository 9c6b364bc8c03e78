/*
 * Lists the ordered foods of the menu at the owner's selectedIndex, reading them from OrderMenuMgr
 * on each call. A selectedIndex below zero gives no rows, and each row shows the food name above
 * its quantity and unit.
 */
package com.velrelix.emenu.navigate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;

public final class  OrderFoodListAdapter extends BaseAdapter {

	public OrderFoodListAdapter(MenuPopDialog dialog, Context context)
    {
        owner=dialog;
        this.context=context;
    }
    public final int getCount()
    {
        return owner.selectedIndex<0?0:OrderMenuMgr.getMenuAt(owner.selectedIndex).getOrderFoodList().size();
    }

    public final Object getItem(int position)
    {
        // Reached only when getCount is above zero, which requires selectedIndex to be zero or
        // more.
        return OrderMenuMgr.getMenuAt(owner.selectedIndex).getOrderFoodList().get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        OrderFoodViewHolder orderfoodviewholder;
        if(view==null)
        {
            view = LayoutInflater.from(context).inflate(
                    R.layout.profess_fragment_deskselect_item_desklist, null);
            assert view!=null;
            // The background is set once at inflation, so recycled rows keep it.
            view.setBackgroundResource(R.drawable.table_idle);
            orderfoodviewholder = new OrderFoodViewHolder(this);
            orderfoodviewholder.nameText = (TextView)view.findViewById(R.id.ItemText);
            view.setTag(orderfoodviewholder);
        } else {
            orderfoodviewholder=(OrderFoodViewHolder)view.getTag();
        }

        OrderFood orderfood=(OrderFood)getItem(position);
        // Whole quantities drop the decimal part: 2.0 with unit 份 shows 2份, while 1.5 shows 1.5份.
        int wholeNum=(int)orderfood.getNum();
        if(orderfood.getNum()-wholeNum !=0.0)
            orderfoodviewholder.nameText.setText(orderfood.mFoodInfo.sName + "\n" + orderfood.getNum() + orderfood.mFoodInfo.sUnit);
        else
            orderfoodviewholder.nameText.setText(orderfood.mFoodInfo.sName + "\n" + wholeNum + orderfood.mFoodInfo.sUnit);
        return view;
    }

    final MenuPopDialog owner;
    private Context context;
}
