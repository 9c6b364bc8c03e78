/*
 * Asks NativeHelper.requestUDID for the device id on behalf of the setup fragment.
 */
package com.velrelix.emenu.profess;

import com.velrelix.emenu.NativeHelper;

final class UdidRequestRunnable implements Runnable //处理参数调用
{
	final FragmentSysSetup setup;
	
	UdidRequestRunnable(FragmentSysSetup setup2)
	{
		setup=setup2;
	}

	@Override
	public void run()
	{
		NativeHelper.requestUDID(setup);
	}
}
