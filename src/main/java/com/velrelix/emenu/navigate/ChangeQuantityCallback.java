/*
 * Reacts to a successful tc reply by rerunning the ydcp query, without the repeat flag, on the
 * screen reached through the OK listener's task.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;

/**
 * 
 * tc 请求响应回调类。
 *
 */
  final class ChangeQuantityCallback extends OrderRequestHelper {
	final ChangeQuantityOkListener parent;
	
	ChangeQuantityCallback(ChangeQuantityOkListener parentListener, Activity activity) {
		super(activity);
		this.parent = parentListener;
	}

	@Override
	public boolean onSuccessResponse(String response) {				
		parent.parent.activity4.requestYdcpQuery(false);
		
		return false;
	}
}
