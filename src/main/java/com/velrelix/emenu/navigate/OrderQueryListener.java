/*
 * Handles the reply to a ydcp query. A result goes to the activity's ydcp handler, and the member
 * balance query follows success, a network error and an error containing 禁止使用.
 */
package com.velrelix.emenu.navigate;

import com.android.volley.VolleyError;
import com.velrelix.emenu.profess.RestHelper;

/**
 * 
 * ydcp 查询请求响应回调类。
 *
 */
 final class OrderQueryListener implements RestHelper.ResultListener {
	final MyorderActivity activity;
	final boolean showAgain;
	
	OrderQueryListener(MyorderActivity activity, boolean showAgain) {
		this.activity = activity;
		this.showAgain = showAgain;
	}

	@Override
	public boolean onSuccessResponse(String response) {
		this.activity.handleYdcpResult(response);

		this.activity.queryMemberBalance();

		return true;
	}

	@Override 
	public boolean onErrorResponse(String errorMsg) {
		// Any other error message closes the progress dialog and reports failure without the
		// balance query.
		if (!errorMsg.contains("禁止使用")) {
		RestHelper.dismissProgressDialog();
		this.activity.handleYdcpFailure(false);	
		}
		else {
		this.activity.queryMemberBalance();
		}
		return true;
	}

	@Override
	public boolean onVolleyErrorResponse(VolleyError error) {
		// A network error reports failure and still runs the balance query.
		this.activity.handleYdcpFailure(false);
		this.activity.queryMemberBalance();
		return true;
	}

	@Override
	public boolean onResponse(boolean success) {
		return true;
	}
}
