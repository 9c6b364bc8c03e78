/*
 * A Handler that shows hardId as the summary of the hardware id preference when any message
 * arrives, if the setup fragment still has an Activity.
 */
package com.velrelix.emenu.profess;

import android.os.Handler;
import android.os.Message;
import android.preference.Preference;

import com.velrelix.emenu.R;

final class HardIdUpdateHandler extends Handler
{
	/**
	 * Must be assigned before the message is sent, because handleMessage reads it then.
	 */
	public String hardId;
	final FragmentSysSetup setup;
	
	HardIdUpdateHandler(FragmentSysSetup setup)
	{
		super();
		this.setup=setup;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		if(setup.getActivity()!=null)//是否Activity销毁,直接刷新会导致错误
		{
			Preference pref = setup.findPreference(setup.getString(R.string.key_hardid));
			if(pref!=null)
			{
				pref.setSummary(hardId);
			}
		}
	};
}
