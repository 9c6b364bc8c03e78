/*
 * Handles the reply to a member info query: success passes the reply text to the activity, and
 * errors report a failure to it.
 */
package com.velrelix.emenu.navigate;

import com.android.volley.VolleyError;
import com.velrelix.emenu.profess.RestHelper;

/**
 * 
 * 会员信息查询请求响应回调类。
 *
 */
 final class OrderErrorListener implements RestHelper.ResultListener {
	final MyorderActivity activity;

	OrderErrorListener(MyorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSuccessResponse(String response) {
		this.activity.handleMemberInfoResult(response);		
		return true;
	}

	@Override
	public boolean onErrorResponse(String errorMsg) {
		// An error whose message contains 禁止使用 is not reported; only the presence of this
		// substring is checked.
		if (!errorMsg.contains("禁止使用")) {
        activity.handleMemberQueryFailure(false);
		}
		
		// Every handler except onResponse returns true.
		return true;
	}

	@Override
	public boolean onVolleyErrorResponse(VolleyError error) {
		activity.handleMemberQueryFailure(false);
		return true;
	}

	@Override
	public boolean onResponse(boolean success) {
		return false;
	}
}
