/*
 * Handles the reply to a desk-open request. Success resets the current menu and refreshes the
 * titles and summary; then, when mode selection and product time are both on, it closes the
 * progress dialog and moves to the buffet entry step, otherwise it reruns the ydcp query with the
 * card-mode flag.
 */
package com.velrelix.emenu.navigate;

import com.android.volley.VolleyError;
import com.velrelix.emenu.Activity_BuffetEnter;
import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.profess.RestHelper;

/**
 * 请求响应回调类：成功后重置当前点菜单并刷新界面。
 *
 */
 final class OpenDeskResultListener implements RestHelper.ResultListener {
	final MyorderActivity activity;

	OpenDeskResultListener(MyorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSuccessResponse(String response) {
        boolean stop = false;
		
	    OrderMenuMgr.resetCurrentMenu();	            
        activity.updateTableTitle();
	    activity.updateGetMenuTitle();
		activity.refreshSummary();
		
		if (AppPreferences.isModeSel() && WxConfig.isProdTimeEnabled()) {
			RestHelper.dismissProgressDialog();
			activity.prepareBuffetEnter();
			Activity_BuffetEnter.sendMenuCommit(activity, 0);
	        stop = true;
		}

		else {
		// 发起跟进查询
	    activity.requestYdcpQuery(LoginManager.isCardMode());
		}

		// True only on the buffet path.
		return stop;
	}
	
	@Override
	public boolean onResponse(boolean success) {
		activity.updateLoginTitle();
		activity.updateTableTitle();
		// Returns true only for a success outside card mode, e.g. success in card mode gives
		// false.
		return success && !LoginManager.isCardMode();
	}

	@Override
	public boolean onErrorResponse(String errorMsg) {
		return false;
	}

	@Override
	public boolean onVolleyErrorResponse(VolleyError error) {
		return false;
	}
}
