package com.velrelix.emenu.profess;

import android.view.View;
import android.widget.TextView;

import com.velrelix.emenu.R;

import java.util.List;

final class ResultPageChangeListener extends ProfessPageChangeListener
{
	final ProfessPagerFragment fragment4;
	private List items=null;
	
	ResultPageChangeListener(ProfessPagerFragment fragment,ProfessBaseFragment fragment2,List pages)
	{
		super(fragment2);
		fragment4=fragment;
		items=pages;
	}
	
	@Override
	public void onPageSelected(int position)
	{
		// messageText points at the result TextView only while the gqlbIndex page is shown; on any
		// other page it is null, so result callbacks skip display.
		if(position==fragment4.gqlbIndex)
		{
			View pageView=(View) items.get(position);
			fragment4.messageText= (TextView) pageView.findViewById(R.id.textview_result);
		}
		else
		{
			fragment4.messageText=null;
		}

		super.onPageSelected(position);
	}
}
