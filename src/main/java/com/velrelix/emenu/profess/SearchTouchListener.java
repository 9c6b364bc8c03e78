/*
 * Opens reason selection for tcReasonText when the view is touched down.
 */
package com.velrelix.emenu.profess;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener
{
	final ProfessPagerFragment fragment;

	SearchTouchListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		boolean result=false;
		switch (event.getAction())
		{
			case  MotionEvent.ACTION_DOWN:
			{
				fragment.selectReason(fragment.tcReasonText);
				// Only ACTION_DOWN is consumed; moves and releases return false.
				result=true;
			}
		}
		return result;
	}
}
