/*
 * Takes a menu by the pushuuid extra of a returned result, makes it current and refreshes titles,
 * summary and the ydcp query; any other result only refreshes the get-menu title.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.exlib.ActivityResultListener;

/**
 * 返回结果监听器：按推送 UUID 取回点菜单并刷新界面。
 * 
 */
  final class OrderResultListener implements ActivityResultListener {
	final MyorderActivity activity;

    OrderResultListener(MyorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityResult(int result, Intent intent) {
		// A null intent with RESULT_OK is treated like a cancel.
		if(result == Activity.RESULT_OK && intent != null) {
			String pushUuid = intent.getStringExtra("pushuuid");
			OrderMenuMgr.takeMenuByUuid(pushUuid);
			activity.updateGetMenuTitle();
		    activity.refreshSummary();
		    activity.updateTableTitle();
		    activity.requestYdcpQuery(false);
		}
		else {
			activity.updateGetMenuTitle();
		}
	}
	
}
