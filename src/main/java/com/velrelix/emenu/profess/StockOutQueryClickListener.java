/*
 * Holds the fragment passed to the constructor and forwards each click to its queryStockOutList,
 * whichever view was clicked.
 */
package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler that runs queryStockOutList on the owning fragment.
 */
final class StockOutQueryClickListener implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	StockOutQueryClickListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.queryStockOutList();
	}
}
