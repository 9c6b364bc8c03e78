/*
 * Confirm-button handler of the zzcc dialog: it sends a zzcc request for the current menu's desk
 * code, read at click time, with CloseDeskCallback handling the reply.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.OrderMenuMgr;

/**
 * zzcc 确认对话框确定事件监听器。
 *
 */
 final class CloseDeskOkListener implements DialogInterface.OnClickListener {
	final CloseDeskConfirmTask parent;

	CloseDeskOkListener(CloseDeskConfirmTask activity) {
		this.parent = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        new CloseDeskCallback(this, parent.activity2).queryZzcc(OrderMenuMgr.getCurrentMenu().getDeskCode());
	}
}
