package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler that runs printBill on the owning fragment.
 */
final class ActionClickListener6 implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	ActionClickListener6(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.printBill();
	}
}
