/*
 * Keeps the ProfessPagerFragment given at construction and calls its giftFood on every click,
 * whatever view was clicked.
 */
package com.velrelix.emenu.profess;

import android.view.View;

/**
 * Button handler that runs the same giftFood as the Send key.
 */
final class GiftFoodClickListener implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	GiftFoodClickListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.giftFood();
	}
}
