/*
 * Lists the saved order menus as desk rows, reading the count and each menu from OrderMenuMgr on
 * every call instead of holding a copy. The owner dialog's selectedIndex decides which row is
 * highlighted and shows its push button. That button's clicks go to the owner's pageHelper, with
 * the menu's push UUID as the button's tag.
 */
package com.velrelix.emenu.navigate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;

public final class DeskListAdapter extends BaseAdapter {

	public DeskListAdapter(MenuPopDialog dialog, Context context)
    {
        owner=dialog;
        this.context=context;
    }

    public final int getCount()
    {
        return OrderMenuMgr.getMenuCount();
    }

    public final Object getItem(int position)
    {
        return OrderMenuMgr.getMenuAt(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }
    public final View getView(int position, View view, ViewGroup parent)
    {
        DeskViewHolder deskviewholder;
        if(view==null)
        {
            // A row is inflated and its views are looked up only once; a recycled row reuses the
            // holder stored in the view's tag.
            view = LayoutInflater.from(context).inflate(
                    R.layout.dialog_menu_pop_item_menulist, null);
            deskviewholder = new DeskViewHolder(this);
            assert view!=null;
            deskviewholder.line1Text= (TextView)view.findViewById(R.id.text_line1);
            deskviewholder.line2Text = (TextView)view.findViewById(R.id.text_line2);
            deskviewholder.pushButton = (Button)view.findViewById(R.id.btnPop);
            deskviewholder.pushButton.setOnClickListener(owner.pageHelper);
            view.setTag(deskviewholder);
        } else {
            deskviewholder=(DeskViewHolder)view.getTag();
        }
        // Recycled rows must carry this row's push UUID
        deskviewholder.pushButton.setTag(OrderMenuMgr.getMenuAt(position).sPushUUID);
        // Only the selected row shows the push button and the 0xaa51d0fb fill, which is partly
        // transparent through its 0xaa alpha; other rows hide the button with INVISIBLE, so it
        // still takes its space.
        if(position == owner.selectedIndex) {
            deskviewholder.pushButton.setVisibility(View.VISIBLE);
            view.setBackgroundColor(0xaa51d0fb);
        } else {
            deskviewholder.pushButton.setVisibility(View.INVISIBLE);
            view.setBackgroundColor(Color.TRANSPARENT);
        }
            // For example, desk name A1, code 01 and three ordered foods give the lines A1(01) and
            // 3 个菜品.
            deskviewholder.line1Text.setText(OrderMenuMgr.getMenuAt(position).getDeskName()+"("+ OrderMenuMgr.getMenuAt(position).getDeskCode()+")");
            deskviewholder.line2Text.setText(OrderMenuMgr.getMenuAt(position).getOrderFoodList().size() + " 个菜品");

        return view;
    }

    final MenuPopDialog owner;
    private Context context;

}
