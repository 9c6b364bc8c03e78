/*
 * Login callback that, on success and while the activity is not finishing, refreshes the login
 * title and re-runs requestYdcpQuery(false). Network errors return false, and other errors return
 * true.
 */
package com.velrelix.emenu.navigate;

import com.android.volley.VolleyError;
import com.velrelix.emenu.LoginCallback;

final class MyorderRequestListener implements LoginCallback {
	final MyorderActivity activity;

	MyorderRequestListener(MyorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onVolleyError(VolleyError error) {
		return false;
	}

	@Override
	public final boolean onSuccess(String cardno) {
		if (!activity.isFinishing()) {

			activity.updateLoginTitle();
			activity.requestYdcpQuery(false);
		}

		return true;
	}

	@Override
	public final boolean onError(String message) {
		return true;
	}

	@Override
	public final void onCancelled() {
	}

	@Override
	public final void onFinished() {
	}
}
