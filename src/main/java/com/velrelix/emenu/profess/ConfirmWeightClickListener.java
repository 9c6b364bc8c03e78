/*
 * Holds the ProfessPagerFragment it was built with and forwards every click to it, whichever view
 * was clicked.
 */
package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler running confirmWeight, the same as the Send key.
 */
final class ConfirmWeightClickListener implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	ConfirmWeightClickListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.confirmWeight();
	}
}
