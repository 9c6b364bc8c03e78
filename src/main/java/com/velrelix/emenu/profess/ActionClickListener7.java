package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler that runs printCheckout on the owning fragment.
 */
final class ActionClickListener7 implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	ActionClickListener7(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.printCheckout();
	}
}
