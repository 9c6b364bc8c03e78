/*
 * A Handler that refreshes the system setup screen once an authorization check has finished. On
 * any message it ignores the message and reads its own fields instead, which must be set before
 * the message is sent. It shows authorInfo and termNo as preference summaries and retitles the
 * data update entry for demo or normal mode. It then closes the setup's progress dialog and, if
 * showResultToast is set, shows a success or failure toast chosen by authorized. Nothing happens
 * once the fragment has no Activity.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.widget.Toast;

import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;

final class AuthInfoUpdateHandler extends Handler //处理结果显示
{
	/**
	 * Picks the toast text only; it does not change the preferences.
	 */
	boolean authorized;
	String authorInfo;
	String termNo;
	boolean showResultToast;
	final FragmentSysSetup setup;
	
	AuthInfoUpdateHandler(FragmentSysSetup setup2)
	{
		super();
		setup=setup2;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if(setup.getActivity()!=null)//是否Activity销毁,直接刷新会导致错误
		{
			//刷新预置数据
			Preference pref = setup.findPreference(setup.getString(R.string.key_authorinfo));
			if(pref!=null)
			{
				pref.setSummary(authorInfo);
			}
			
			pref = setup.findPreference(setup.getString(R.string.key_termno));
			if(pref!=null)
			{
				pref.setSummary(termNo);
			}
			
			pref = setup.findPreference("key_bizdata_update");
			if(pref!=null)//演示版直接修改下载按扭
			{
				if(NativeHelper.isDemoMode())//演示下载方式变化
				{
					//删除DemoMode的下载配置项
					PreferenceGroup group=(PreferenceGroup) setup.findPreference("CategoryDataUpdate");
					Preference demoPref = setup.findPreference("key_demodata_update");	
					if(group!=null && demoPref!=null)
					{
					 	// In demo mode this runs on every message; once the entry is removed
					 	// findPreference returns null, so the null check skips later removals.
					 	group.removePreference(demoPref);
					}
					
					pref.setTitle("更新演示数据");
				}
				else
				{
					pref.setTitle("更新营业数据");
				}
			}
			
			if(setup.progressDialog!=null)
			{
				setup.progressDialog.dismiss();
			}
			
			if(showResultToast)//需要显示处理结果
			{
				Activity activity=setup.getActivity();				
				if(activity!=null)
				{
					if(authorized)
					{
						Toast.makeText(activity, "授权信息更新成功!", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(activity, "授权信息更新失败,请检查网络设置!", Toast.LENGTH_SHORT).show();
					}			
				}				
			}
		}
	}
};
