/*
 * Keeps messageText pointing at the result TextView only while the page at gqlbIndex is shown. On
 * any other page it is null, so ClearInfoResultListener skips writing results there.
 */
package com.velrelix.emenu.profess;

import android.view.View;
import android.widget.TextView;

import com.velrelix.emenu.R;

import java.util.List;

final class ResultPageChangeListener extends ProfessPageChangeListener
{
	final ProfessPagerFragment pagerFragment;
	/**
	 * Raw list, indexed by page position; the entry at gqlbIndex must be a View.
	 */
	private List items=null;
	
	ResultPageChangeListener(ProfessPagerFragment pagerFragment,ProfessBaseFragment resetFragment,List pages)
	{
		super(resetFragment);
		this.pagerFragment=pagerFragment;
		items=pages;
	}
	
	@Override
	public void onPageSelected(int position)
	{
		if(position==pagerFragment.gqlbIndex)
		{
			View pageView=(View) items.get(position);
			pagerFragment.messageText= (TextView) pageView.findViewById(R.id.textview_result);
		}
		else
		{
			pagerFragment.messageText=null;
		}

		// The base listener runs after messageText is updated.
		super.onPageSelected(position);
	}
}
