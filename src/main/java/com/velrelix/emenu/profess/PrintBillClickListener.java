/*
 * Keeps the ProfessPagerFragment given at construction and calls its printBill on every click,
 * whichever view was clicked.
 */
package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler that runs printBill on the owning fragment.
 */
final class PrintBillClickListener implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	PrintBillClickListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.printBill();
	}
}
