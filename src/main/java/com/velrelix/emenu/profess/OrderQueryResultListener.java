/*
 * Writes the desk query's success payload or error message into the query fragment's result text.
 * The success and error callbacks return true, while the Volley-error and generic response
 * callbacks return false.
 */
package com.velrelix.emenu.profess;

import com.android.volley.VolleyError;

final class OrderQueryResultListener implements RestHelper.ResultListener {

	final OrderQueryFragment owner;
	
	OrderQueryResultListener(OrderQueryFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean onSuccessResponse(String pushUuid) {
		// resultText is null before the fragment's view is created, so the reply is then dropped.
		if (owner.resultText != null)
		{
			owner.resultText.setText(pushUuid);
        }
		
		return true;
	}

	@Override
	public final boolean onErrorResponse(String errMsg) {
		if (owner.resultText != null)
		{
			owner.resultText.setText(errMsg);
        }
		
		return true;
	}

	@Override
	public final boolean onVolleyErrorResponse(VolleyError error) {
		
		return false;
	}

	@Override
	public final boolean onResponse(boolean isSuccess) {
		
		return false;
	}
}
