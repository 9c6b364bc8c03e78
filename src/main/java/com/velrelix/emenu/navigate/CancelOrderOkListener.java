/*
 * Confirm-button handler of the ct dialog: it sends a ct request for the current menu's desk code,
 * read at click time, with CancelOrderCallback handling the reply.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

/**
 * ct 确认对话框确定事件监听器。
 *   
 */
 final class CancelOrderOkListener implements DialogInterface.OnClickListener {
	final CancelOrderTask parent;
	
	CancelOrderOkListener(CancelOrderTask parentTask) {
		this.parent = parentTask;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        new CancelOrderCallback(this, parent.activity5).queryCt(OrderMenuMgr.getCurrentMenu().getDeskCode());
	}
}
