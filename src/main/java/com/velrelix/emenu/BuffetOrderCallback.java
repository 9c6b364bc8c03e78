/*
 * Handles the server reply when the table's ordered items are requested. A reply starting with '1'
 * opens the ordered-food dialog, any other reply shows a table-not-open toast, and both error
 * paths show a toast. Every handler that returns a value returns true.
 */
package com.velrelix.emenu;

import android.widget.Toast;

import com.android.volley.VolleyError;

final class BuffetOrderCallback implements LoginCallback {

	final Activity_BuffetEnter activity;

	BuffetOrderCallback(Activity_BuffetEnter activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
	}

	@Override
	public boolean onSuccess(String result) {
		// Only the first character of the reply decides which branch runs.
		if (result.charAt(0) == '1') {
			new MyOrderDialog().show(activity.getFragmentManager(),
					"dialogmyorderfood");
		} else {
			Toast.makeText(activity,
					activity.getString(R.string.msg_desknotopen),
					Toast.LENGTH_LONG).show();
		}
		return true;
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public boolean onError(String result) {
		Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
		return true;
	}

	@Override
	public boolean onVolleyError(VolleyError err) {
		Toast.makeText(activity, "网络连接故障，不能查看已点菜品!",
				Toast.LENGTH_LONG).show();
		return true;
	}

}
