/*
 * Lists order menus for OrderEditFragment. Row 0 is always the current order from
 * OrderMenuMgr.getCurrentMenu(), and rows 1 to n are the held menus at index position - 1. Each
 * row shows its number, state, desk, food count and note. Only the row whose position equals
 * selectedIndex shows an action panel, whose delete and open buttons use the fragment's
 * clickListener and dragListener and carry a tag naming their menu. OrderMenuItemClickListener
 * sets selectedIndex and then asks the list to redraw.
 */
package com.velrelix.emenu.profess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;

public final class OrderMenuAdapter extends BaseAdapter {

	final OrderEditFragment dialog;
	
	public OrderMenuAdapter(OrderEditFragment dialog, Context context) {
		super();
		this.dialog = dialog;
		this.context = context;
	}

	Context context;
    /**
     * -1 matches no position, so no row shows its action panel until a row is tapped.
     */
    public int selectedIndex = -1;

	/**
	 * Maps a list position to its menu: position 0 gives the current order, and position 3 gives
	 * getMenuAt(2).
	 */
	private static OrderMenuMgr.OrderMenu getOrderMenuAt(int position) {
		return position == 0
				? OrderMenuMgr.getCurrentMenu()
				: OrderMenuMgr.getMenuAt(position - 1);
	}

	@Override
	public final int getCount() {
		// One more than the held-menu count, so with no held menus the list still has the single
		// current-order row.
		return OrderMenuMgr.getMenuCount() + 1;	// 当前点菜也在列表中
	}

	@Override
	public final Object getItem(int position) {
		return getOrderMenuAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * True when assertions are disabled for OrderEditFragment's class, which skips the null check
	 * after inflation.
	 */
	@SuppressWarnings("hiding")
	private static final boolean assertionsOff =
            ! OrderEditFragment.class.desiredAssertionStatus();
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderMenuItemHolder holder = null;
		
        if (convertView == null) 
        {
            // 缓存中没有数据。
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.profess_fragment_orderedit_item_menulist, null);
            holder = new OrderMenuItemHolder(this);
            
            if (!assertionsOff && convertView == null) throw new AssertionError();
            holder.stateText = (TextView)convertView.findViewById(R.id.state);
            holder.deskCodeText = (TextView)convertView.findViewById(R.id.deskcode);
            holder.foodNumText = (TextView)convertView.findViewById(R.id.foodnum);
            holder.noteText = (TextView)convertView.findViewById(R.id.ordernote);

            // using default backgound drawable
            RelativeLayout rl = (RelativeLayout) convertView
            		.findViewById(R.id.item_bkgnd);
            // On first inflation only held menus get the gray background, and row 0 keeps the
            // layout's default. Recycled rows are set again in the else branch because a row may
            // now show a different position.
            if (position != 0) {
                rl.setBackgroundResource(R.drawable.notebook_gray);
            }
            convertView.setTag(holder);
        }
        else {
            // 缓存中存在数据
            holder = (OrderMenuItemHolder)convertView.getTag();
            // A recycled row takes the background of the row it now shows.
            convertView.findViewById(R.id.item_bkgnd).setBackgroundResource(position != 0 ? R.drawable.notebook_gray : R.color.panel_bg);
        }

        OrderMenuMgr.OrderMenu menu = getOrderMenuAt(position);
        
        // show menu state
        if (position == 0) {
            // Row numbers are 1-based: position 0 shows "NO.1 当前" and position 2 shows "NO.3 挂单".
            holder.stateText.setText("NO." + String.valueOf(position + 1) + " 当前");
        } else {
        	holder.stateText.setText("NO." + String.valueOf(position + 1) + " 挂单");
        }
        
        // show menu info
        if (menu.getDeskCode().length() <= 0) {
            holder.deskCodeText.setText("餐台: 未指定");
        } else {
            holder.deskCodeText.setText("餐台: "
            		+ menu.getDeskName() + "(" + menu.getDeskCode() + ")");
        }
        holder.foodNumText.setText("菜数: "
        		+ String.valueOf(menu.getOrderFoodList().size()));
        if (menu.sOrderNote.length() <= 0) {
            holder.noteText.setText("单注:无");
        } else {
            holder.noteText.setText(menu.sOrderNote);
        }
        
        RelativeLayout panel = (RelativeLayout) convertView.findViewById(R.id.panel);
        
        // Listeners and tags are set again on every bind, since a recycled row may now show a
        // different menu.
        if (selectedIndex == position) {
        	panel.setVisibility(View.VISIBLE);
        	
        	ImageButton deleteButton = (ImageButton) panel.findViewById(R.id.btn_close);
        	deleteButton.setOnClickListener(dialog.clickListener);
        	deleteButton.setOnTouchListener(dialog.dragListener);
        	// The tag tells the shared click listener which menu a button belongs to: "" for the
        	// current order, sPushUUID for a held one.
        	if (position == 0) {
            	// 0号菜单为当前点菜
        		deleteButton.setTag("");
        	} else {
        		deleteButton.setTag(getOrderMenuAt(position).sPushUUID);
        	}
        	
        	ImageButton modifyButton = (ImageButton) panel.findViewById(R.id.btn_go_vieworder);
        	modifyButton.setOnClickListener(dialog.clickListener);
        	modifyButton.setOnTouchListener(dialog.dragListener);
        	if (position == 0) {
        		modifyButton.setTag("");
        	} else {
        		modifyButton.setTag(getOrderMenuAt(position).sPushUUID);
        	}
        } else {
        	// INVISIBLE, unlike GONE, keeps the panel's space, so the row keeps its height whether
        	// it is selected or not.
        	panel.setVisibility(View.INVISIBLE);
        }
        
        return convertView;
	}
}
