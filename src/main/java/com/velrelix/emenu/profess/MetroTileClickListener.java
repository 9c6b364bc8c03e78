/*
 * Tile click handler that reads the tapped view's ItemViewHolder from its tag and selects the item
 * last bound to it.
 */
package com.velrelix.emenu.profess;

import android.view.View;

final class MetroTileClickListener implements View.OnClickListener {
	final MetroTileAdapter adapter;

	MetroTileClickListener(MetroTileAdapter a)
	{
		this.adapter = a;
	}

	@Override
	public final void onClick(View item) {
		MetroTileAdapter.ItemViewHolder holder = (MetroTileAdapter.ItemViewHolder)item.getTag();
		adapter.selectItem(holder.viewModel);
	}
}
