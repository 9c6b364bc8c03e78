/*
 * Reacts to a successful zc reply by rerunning the ydcp query, without the repeat flag, on the
 * screen reached through the OK listener's task.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;

/**
 * 
 * zc 请求响应回调类。
 *
 */
  final class CancelFoodCallback extends OrderRequestHelper {
	final CancelFoodOkListener parent;

	CancelFoodCallback(CancelFoodOkListener cancelOk, Activity activity) {
		super(activity);
		this.parent = cancelOk;
	}

	@Override
	public boolean onSuccessResponse(String response) {
		this.parent.parent.activity3.requestYdcpQuery(false); // 成功后重新查询
		// The false result is handed back to the OrderRequestHelper base.
		return false;
	}
}
