/*
 * Holds the ProfessPagerFragment it was built with and forwards every click to it, whichever view
 * was clicked.
 */
package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler running changePassword, the same as the Send key.
 */
final class ChangePasswordClickListener implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	ChangePasswordClickListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.changePassword();
	}
}
