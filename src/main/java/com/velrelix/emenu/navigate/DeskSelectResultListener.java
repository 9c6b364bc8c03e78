/*
 * Applies the result of desk selection. On RESULT_OK it copies the deskcode and deskname extras to
 * the current menu, pushes the menu, and refreshes the get-menu title and summary; any other
 * result code changes nothing.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.exlib.ActivityResultListener;

final class DeskSelectResultListener implements ActivityResultListener
{
	final MyorderActivity activity;
	
	DeskSelectResultListener(MyorderActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onActivityResult(int resultCode, Intent data)
	{
		// data is read without a null check, so a RESULT_OK result must carry an Intent.
		if(resultCode==Activity.RESULT_OK)
        {
			OrderMenuMgr.getCurrentMenu().setDeskCode(data.getStringExtra("deskcode"));
            OrderMenuMgr.getCurrentMenu().setDeskName(data.getStringExtra("deskname"));
            OrderMenuMgr.pushCurrentMenu();
            activity.updateGetMenuTitle();
            activity.refreshSummary();
        }
	}
}
