/*
 * For the gift form, opens a new DeskSelectDialog with filter mode filterUsed on each click,
 * handing it a GiftDeskPickResultListener that reaches the fragment through this listener's
 * fragment field.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

final class GiftDeskPickClickListener implements View.OnClickListener
{
	final ProfessPagerFragment fragment;

	GiftDeskPickClickListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View buttonView)
	{
		DeskSelectDialog dialog = new DeskSelectDialog(new GiftDeskPickResultListener(this));
		Bundle bundle=new Bundle();
		bundle.putInt("FilterMode", FilterMode.filterUsed);
		dialog.setArguments(bundle);
		// 通过Fragment动态创建对话框
		FragmentManager fm =fragment. getFragmentManager();
		// Without a FragmentManager (the fragment is detached) the click does nothing; the chosen
		// desk lands on zcDeskButton.
		if(fm!=null)
		{
			dialog.show(fm,"");			
		}
	}
}
