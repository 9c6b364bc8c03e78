/*
 * Base for actions that may need a logged-in user and an opened desk before they run.
 * checkAuthThenRun shows a login dialog when neither card nor user mode is active, and
 * DeskRequiredListener resumes the flow after login. Otherwise it goes to ensureDeskOpened or
 * straight to execute, depending on checkDesk. ensureDeskOpened runs execute at once when mode
 * selection is on or the current menu already has a desk code; otherwise it opens a desk selection
 * dialog tied to this action.
 */
package com.velrelix.emenu.navigate;

import android.os.Bundle;

import com.velrelix.emenu.LoginDialog;
import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.profess.DeskSelectDialog;
import com.velrelix.emenu.profess.FilterMode;
import com.velrelix.emenu.util.SystemUiHelper;

abstract class DeskGuardedAction
{
	abstract protected void execute();
	
	final MyorderActivity activity;
	boolean checkDesk;
	private int filterMode;
	
	public DeskGuardedAction(MyorderActivity activity)
	{
		this.activity=activity;
		checkDesk=true;
		this.filterMode=FilterMode.filterAll;
	}
	
	/**
	 * The later assignments win, so checkDesk and filterMode end up as passed.
	 */
	public DeskGuardedAction(MyorderActivity activity,boolean checkDesk, int filterMode)
	{
		this.activity=activity;
		this.checkDesk=true;
		this.filterMode=FilterMode.filterAll;
		this.checkDesk=checkDesk;
		this.filterMode=filterMode;
	}
		
	public final void ensureDeskOpened()
	{
		if(AppPreferences.isModeSel())
		{
			execute();
		}		
		else if(OrderMenuMgr.getCurrentMenu().getDeskCode()!=null && OrderMenuMgr.getCurrentMenu().getDeskCode().length()>0)
		{
			execute();
		}
		else
        {
			DeskSelectDialog deskSelectDialog=new DeskSelectDialog(new GuardedDeskOpenResultListener(this));
			
			// The FilterMode argument is set only for a non-default mode; with filterAll the
			// dialog gets no arguments.
			if (filterMode != FilterMode.filterAll) {
				Bundle arguments = new Bundle();
				arguments.putInt("FilterMode", filterMode);
				deskSelectDialog.setArguments(arguments);
			}
			deskSelectDialog.show(activity.getFragmentManager(), "");
        }
	}
	
	public final void checkAuthThenRun()
	{		
		if (!LoginManager.isCardMode()&&!LoginManager.isUserMode()) {
			
            LoginDialog loginDialog=new LoginDialog(new DeskRequiredListener(this));
            loginDialog.show(activity.getFragmentManager(), "");
            SystemUiHelper.hideStatusBar(loginDialog);
        } else {
        	if(checkDesk)
        		ensureDeskOpened();
        	else
        		execute();
        }
	}
}
