/*
 * Confirm-button handler of the zc dialog: it sends a zc request for the food record captured when
 * the dialog was built, with CancelFoodCallback handling the reply.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.SentFoodRecord;

/**
 * zc 确认对话框确定事件监听器。
 *
 */
 final class CancelFoodOkListener implements DialogInterface.OnClickListener {
	final CancelFoodTask parent;
	final SentFoodRecord food;

	CancelFoodOkListener(CancelFoodTask cancelTask, SentFoodRecord orderFood) {
		this.parent = cancelTask;
		this.food = orderFood;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // The desk code is read from the current menu at click time, not when the dialog opened.
        new CancelFoodCallback(this, parent.activity3).queryZc(OrderMenuMgr.getCurrentMenu().getDeskCode(), food.foodCode, food.num);
	}
}
