package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler that runs refundFood on the owning fragment.
 */
final class ActionClickListener2 implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	ActionClickListener2(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.refundFood();
	}
}
