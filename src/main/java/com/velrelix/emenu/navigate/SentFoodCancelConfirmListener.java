/*
 * Confirm button for the cpcc dialog: sends the cpcc request with the current menu's desk code and
 * the chosen sent dish's food code. SentFoodCancelCallback handles the reply.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.SentFoodRecord;

final class SentFoodCancelConfirmListener implements
		DialogInterface.OnClickListener {

	final SentFoodCancelAction parent;
	final SentFoodRecord food;
	
	SentFoodCancelConfirmListener(SentFoodCancelAction parent,SentFoodRecord food)
	{
		this.parent=parent;
		this.food=food;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		new SentFoodCancelCallback(this,
				parent.parent.activity).queryCpcc(
				OrderMenuMgr
						.getCurrentMenu().getDeskCode(), food.foodCode);
	}

}
