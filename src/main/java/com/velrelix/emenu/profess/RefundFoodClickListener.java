/*
 * Keeps the ProfessPagerFragment given at construction and calls its refundFood on every click,
 * whatever view was clicked.
 */
package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler that runs refundFood on the owning fragment.
 */
final class RefundFoodClickListener implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	RefundFoodClickListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.refundFood();
	}
}
