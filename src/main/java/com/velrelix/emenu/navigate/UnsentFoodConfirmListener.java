/*
 * Confirm button for the gt dialog: sends the gt request with the current menu's desk code and the
 * chosen sent dish's food code. UnsentFoodCallback handles the reply.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.SentFoodRecord;

final class UnsentFoodConfirmListener implements
		DialogInterface.OnClickListener {

	final UnsentFoodAction parent;
	final SentFoodRecord food;
	
	UnsentFoodConfirmListener(UnsentFoodAction parent, SentFoodRecord food) {
		this.parent=parent;
		this.food=food;
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new UnsentFoodCallback(this, parent.parent.activity).queryGt(
				OrderMenuMgr.getCurrentMenu()
						.getDeskCode(), food.foodCode);
	}

}
