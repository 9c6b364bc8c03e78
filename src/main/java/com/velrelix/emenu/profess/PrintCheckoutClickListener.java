/*
 * Holds the fragment passed to the constructor and forwards each click to its printCheckout,
 * ignoring the clicked view itself.
 */
package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler that runs printCheckout on the owning fragment.
 */
final class PrintCheckoutClickListener implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	PrintCheckoutClickListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.printCheckout();
	}
}
