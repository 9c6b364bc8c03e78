package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler that runs queryStockOutList on the owning fragment.
 */
final class ActionClickListener5 implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	ActionClickListener5(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.queryStockOutList();
	}
}
