/*
 * Login callback for DeskGuardedAction.checkAuthThenRun. After a successful login it refreshes the
 * login title and continues as checkAuthThenRun would have: through the desk check or straight to
 * execute.
 */
package com.velrelix.emenu.navigate;

import com.android.volley.VolleyError;
import com.velrelix.emenu.LoginCallback;

final class DeskRequiredListener implements LoginCallback
{
	final DeskGuardedAction parent;
	
	DeskRequiredListener(DeskGuardedAction parent)
	{
		this.parent=parent;
	}
	
	@Override
	public final boolean onVolleyError(VolleyError error) {
		return false;
	}
	
	@Override
	public final boolean onSuccess(String cardno) {
		parent.activity.updateLoginTitle();
		if(parent.checkDesk)
			parent.ensureDeskOpened();
		else
			parent.execute();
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
