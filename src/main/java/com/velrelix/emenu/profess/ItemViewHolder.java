/*
 * Holds the views of one tile row for a MetroTileAdapter, plus the menu item shown in it, so the
 * row's views need not be looked up again.
 */
package com.velrelix.emenu.profess;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelix.emenu.exlib.MainMenuItem;

public final class ItemViewHolder {

	final MetroTileAdapter owner;
	
	public ItemViewHolder(MetroTileAdapter owner) {
		this.owner = owner;
	}
	
	/**
	 * Null until an item is assigned.
	 */
	public MainMenuItem viewModel = null;
	public RelativeLayout panel;
	public RelativeLayout backPanel;
	public ImageView icon;
	public TextView title;
}
