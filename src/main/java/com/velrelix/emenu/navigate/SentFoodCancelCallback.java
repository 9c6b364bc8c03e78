/*
 * After a successful cpcc request, calls requestYdcpQuery(false) on the activity, reached through
 * the confirm listener, the action and the click listener. It returns false.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;

final class SentFoodCancelCallback extends OrderRequestHelper {
	final SentFoodCancelConfirmListener parent;

	SentFoodCancelCallback(SentFoodCancelConfirmListener parent, Activity activity) {
		super(activity);
		this.parent = parent;
	}

	@Override
	public final boolean onSuccessResponse(String errormsg) {
		parent.parent.parent.activity.requestYdcpQuery(false);
		return false;
	}
}
