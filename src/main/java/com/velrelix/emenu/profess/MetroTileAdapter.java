/*
 * List adapter for the main menu tiles. getView binds each MainMenuItem to a recycled tile view
 * and marks the selected item with a highlight and a slight enlargement. A tap goes through
 * MetroTileClickListener to selectItem, which makes that item the only flagged one and redraws the
 * list. For a non-negative pageId, selectItem then either leaves the activity (for one particular
 * pageId) or asks FragmentSwitcher to show that page.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.R;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.exlib.MainMenuItem;

import java.util.Iterator;
import java.util.List;

public final class MetroTileAdapter extends BaseAdapter {
	final ActivityMainProfess activity;
	/**
	 * Raw list of MainMenuItem elements; getView casts each element it reads.
	 */
	private List  items;
	private Context context;
	
	public MetroTileAdapter(ActivityMainProfess activity, List <MainMenuItem> list, Context context) {
		this.activity = activity;
		items = list;
		this.context = context;
	}
	
	/**
	 * Caches a tile's child views; viewModel is the item bound last, which the click listener
	 * reads back through the view tag.
	 */
	class ItemViewHolder {
		RelativeLayout panel;
		RelativeLayout backPanel;
		ImageView icon;
		TextView title;
		MainMenuItem viewModel;
	}

	/**
	 * The keyboard is hidden even when item is null. Every item's flag is cleared first, so
	 * afterwards only the given item is flagged as selected.
	 */
	public final void selectItem(MainMenuItem item) 
	{
		MiniUtil.hideKeyboard(activity);
		if (item==null)
			return;
		for(Iterator <MainMenuItem> it=items.iterator();it.hasNext(); ) {
			MainMenuItem mi = it.next();
			mi.selected = false;
		}
		String msg = "set item "+item.title+" selected!";
		item.selected = true;
		// Redraws the tiles so the highlight follows the new selection.
		notifyDataSetChanged();
		// A negative pageId changes only the highlight and does not navigate.
		if (item.pageId >=0) { 
			if (activity.pageLayout!=null) {
				activity.pageLayout.setBackgroundResource(0);
				activity.resetBackground();
			}
			// This pageId closes the activity with a slide animation instead of switching pages,
			// and logs out first when the auto-logout preference is set.
			if (356==item.pageId) {
				//个性化设置，返回餐桌界面时，自动退出登录
				if (AppPreferences.isAutoLogoutOnLeaveProfess(activity))
					LoginManager.logout(false);
				activity.finish();
				activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);				
			} else {
				FragmentSwitcher.show(item.pageId);
			}
		}
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		MainMenuItem item = (MainMenuItem) items.get(position);
		// A tile is inflated and its children cached in the tag only when no view is recycled; a
		// reused view takes its holder from the tag.
		if (convertView==null) {
			convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.metro_tile_item, null);
			assert(convertView!=null);
			holder = new ItemViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.text);
			holder.panel = (RelativeLayout) convertView.findViewById(R.id.rl);
			holder.backPanel = (RelativeLayout)convertView.findViewById(R.id.rlc);
			convertView.setTag(holder);
		}
		else
			holder = (ItemViewHolder)convertView.getTag();
		holder.viewModel = item;
		holder.title.setText(item.title); 
		holder.icon.setBackgroundResource(item.iconResId);
		holder.backPanel.setBackgroundResource(item.bgResId); //背景效果
		
		String msg = "item "+item.title+" select state:"+item.selected;
		// Both branches set background and scale explicitly, because a recycled view may still
		// carry the other state.
		if (item.selected) {
			holder.panel.setBackgroundResource(R.drawable.select_quad_white);
			convertView.setScaleX(1.02f);
			convertView.setScaleY(1.02f);
		}
		else {
			holder.panel.setBackgroundResource(0);
			convertView.setScaleX(1f);
			convertView.setScaleY(1f);
		}
		// A fresh click listener is set on each bind. It finds the item through the holder, so a
		// recycled view always acts on its current item.
		convertView.setOnClickListener(new MetroTileClickListener(this));
		
		return convertView;
	}
}
