/*
 * Reports the outcome of a request made from the buffet entry screen as long toasts. It shows the
 * server's response text, its error text, or a fixed network-failure message on a Volley error.
 */
package com.velrelix.emenu;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.velrelix.emenu.profess.RestHelper.ResultListener;

final class BuffetResultListener implements ResultListener {
	final Activity_BuffetEnter activity;

	BuffetResultListener(Activity_BuffetEnter activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSuccessResponse(String response) {
		Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
		return true;
	}

	@Override
	public boolean onErrorResponse(String error) {
		Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
		return true;
	}

	@Override
	public boolean onVolleyErrorResponse(VolleyError err) {
		Toast.makeText(activity, "网络连接故障，不能自动呼叫服务员!",
				Toast.LENGTH_LONG).show();
		return true;
	}

	@Override
	public boolean onResponse(boolean stopped) {
		return false;
	}

}
