/*
 * Confirm-button handler of the tc input dialog, with ChangeQuantityCallback handling the reply.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.SentFoodRecord;

/**
 * 输入确认对话框确定事件监听器。
 *
 */
 final class ChangeQuantityOkListener implements DialogInterface.OnClickListener {
	final ChangeQuantityTask parent;
	final SentFoodRecord food;

	ChangeQuantityOkListener(ChangeQuantityTask which, SentFoodRecord orderFood) {
		this.parent = which;
		this.food = orderFood;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Sends the desk code, the record's food code, its current amount as text through
        // Double.toString (4.0 becomes "4.0") and the text typed into the task's input field,
        // which is passed on unparsed.
        new ChangeQuantityCallback(this, parent.activity4).queryTc(OrderMenuMgr.getCurrentMenu().getDeskCode(), food.foodCode, Double.toString(food.num), parent.input.getText().toString());
	}
}
