/*
 * Routes taps on sent-dish rows to UnsentFoodAction, which checks login and desk before asking for
 * confirmation.
 */
package com.velrelix.emenu.navigate;

import android.view.View;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

final class UnsentFoodClickListener implements View.OnClickListener
{
	final MyorderActivity activity;
	
	UnsentFoodClickListener(MyorderActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {

		int position = (Integer) v.getTag();
		int sentCount = OrderMenuMgr.getCurrentMenu().getOrderFoodList().size();

		// A position below the unsent count is an unsent dish, and the tap does nothing.
		if (position >= sentCount)// 已点部分
		{
			new UnsentFoodAction(this,position,sentCount).checkAuthThenRun();
		}
	
	}
}
