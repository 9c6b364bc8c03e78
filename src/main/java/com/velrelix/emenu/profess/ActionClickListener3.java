package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler running changePassword, the same as the Send key.
 */
final class ActionClickListener3 implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	ActionClickListener3(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.changePassword();
	}
}
