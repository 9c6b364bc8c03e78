/*
 * Opens the food dialog for the refund form once a desk is picked, passing the code from
 * tcDeskButton's tag as the "deskcode" argument. The chosen dish comes back through a new
 * RefundFoodPickResultListener that holds this listener.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

final class RefundFoodPickClickListener implements View.OnClickListener
{
	final ProfessPagerFragment fragment;
	
	RefundFoodPickClickListener(ProfessPagerFragment profess)
	{
		fragment=profess;
	}
	
	@Override
	public void onClick(View buttonView)
	{
		// A desk must be picked first, because the food dialog is tied to tcDeskButton's tag;
		// otherwise a toast asks for the desk.
		if(fragment.tcDeskButton!=null && fragment.tcDeskButton.getTag()!=null)
		{
			FoodDialog dialog = new FoodDialog(new RefundFoodPickResultListener(this));
			
			String deskCode=(String) fragment.tcDeskButton.getTag();
			// An empty code opens the dialog with no arguments at all.
			if(deskCode!=null && !deskCode.isEmpty())
			{
				//根据桌号过滤推荐菜品
				Bundle bundle=new Bundle();
				bundle.putString("deskcode",deskCode);
				dialog.setArguments(bundle);
			}
			
			// With the fragment detached, neither the dialog nor a toast appears, so the click
			// does nothing.
			FragmentManager fm =fragment. getFragmentManager();
			if(fm!=null)
			{
				dialog.show(fm,"");			
			}
		}
		else
		{
			RestHelper.showToast(fragment.getActivity(), "请先选择台号!");	
		}
	}
	
}
