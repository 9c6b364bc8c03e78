/*
 * Logout button handler that does nothing in local show mode. In user mode it asks for
 * confirmation and hands the answer to ResponseCallbackImpl. Otherwise it opens a LoginDialog
 * whose result goes to ShowDeskInfoCallback.
 */
package com.velrelix.emenu.profess;

import android.view.View;

import com.velrelix.emenu.LoginDialog;
import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.util.SystemUiHelper;

//注销
public final class LogoutClickListener implements View.OnClickListener
{
	final ActivityMainProfess activity;	
	
	public LogoutClickListener(ActivityMainProfess profess)
	{
		activity=profess;
	}
	
	@Override
	public void onClick(View v)
	{
		if(!NativeHelper.isLocalShowMode())
		{
			// Only the user mode branch uses this text.
			String dialogReason="";
			if(LoginManager.isUserMode())
			{
				dialogReason="确定要注销当前登录并返回吗？";
				LoginManager.showConfirmDialog(activity, new ResponseCallbackImpl(this),dialogReason);
			}
			else
			{
				LoginDialog loginDialog=new LoginDialog(new ShowDeskInfoCallback(this));
				loginDialog.show(activity.getFragmentManager(),"");
				//隐藏状态栏
				SystemUiHelper.hideStatusBar(loginDialog);
			}
		}
	}
}
