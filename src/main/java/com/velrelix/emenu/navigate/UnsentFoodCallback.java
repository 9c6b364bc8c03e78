/*
 * After a successful gt request, calls requestYdcpQuery(false) on the activity, reached through
 * the confirm listener, the action and the click listener. It returns false.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;

final class UnsentFoodCallback extends OrderRequestHelper {
	final UnsentFoodConfirmListener parent;

	UnsentFoodCallback(UnsentFoodConfirmListener parent,Activity activity) {
		super(activity);
		this.parent=parent;	
	}

	@Override
	public final boolean onSuccessResponse(String errormsg) {
		parent.parent.parent.activity.requestYdcpQuery(false);
		return false;
	}
}
