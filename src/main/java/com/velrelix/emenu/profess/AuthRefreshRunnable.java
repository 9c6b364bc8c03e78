/*
 * Runs NativeHelper.authorShowRefresh for the setup fragment with the configured author URL and
 * the two flags fixed at construction, on whichever thread executes it.
 */
package com.velrelix.emenu.profess;

import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.NativeHelper;

final class AuthRefreshRunnable implements Runnable //处理参数调用
{
	final FragmentSysSetup setup;
	private boolean forceRefresh=false;
	private boolean showDialog=false;
	
	AuthRefreshRunnable(FragmentSysSetup setup2, boolean autoForce, boolean showRequestForm)
	{
		setup=setup2;
		forceRefresh=autoForce;
		showDialog=showRequestForm;
	}

	@Override
	public void run()
	{
		NativeHelper.authorShowRefresh(setup, EmenuConfig.authorUrl, forceRefresh,showDialog);
	}
}
