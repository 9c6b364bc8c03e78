/*
 * Login callback that acts only when the login flow finishes, refreshing the activity's login
 * title; every boolean callback returns true.
 */
package com.velrelix.emenu.navigate;

import com.android.volley.VolleyError;
import com.velrelix.emenu.LoginCallback;

final class MyorderLoadListener implements LoginCallback {
	final MyorderActivity activity;

	MyorderLoadListener(MyorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onVolleyError(VolleyError error) {
		return true;
	}

	@Override
	public final boolean onSuccess(String cardno) {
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
		// Skips the update when the activity is already closing.
		if (!activity.isFinishing()) {
			activity.updateLoginTitle();
		}
	}
}
