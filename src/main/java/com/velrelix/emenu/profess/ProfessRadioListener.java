/*
 * Refilters the dialog's desk list when the radio choice changes. It uses the selected type's
 * code, or "@@" when no type row is selected, and the filter for the checked button, where any
 * other id means all. The search text is cleared first while query handling is off.
 */
package com.velrelix.emenu.profess;

import android.widget.RadioGroup;

import com.velrelix.emenu.R;

final class ProfessRadioListener implements RadioGroup.OnCheckedChangeListener
{
	final DeskSelectDialog host;

	ProfessRadioListener( DeskSelectDialog _host )
	{
		this.host = _host;
	}

	@Override
	public final void onCheckedChanged( RadioGroup group, int checkedId )
	{
		// Does nothing until the desk adapter exists.
		if( host.deskAdapter != null )
		{
			host.queryEnabled = false;
			try { host.searchView.setQuery( "", false); }
			finally { host.queryEnabled = true; }

			String rootCode = "@@";
			if( host.typeAdapter.selectedPosition >= 0 )
			{
				DeskSelectTypeItem dti = (DeskSelectTypeItem) host.typeAdapter
						.getItem(host.typeAdapter.selectedPosition);
				rootCode = dti.code;
			}
	
			if( checkedId == R.id.radio_idle )
			{
				host.deskAdapter.filterByType( rootCode, FilterMode.filterIdle );
			}
			else if( checkedId == R.id.radio_used )
			{
				host.deskAdapter.filterByType( rootCode, FilterMode.filterUsed );
			}
			else
			{
				host.deskAdapter.filterByType( rootCode, FilterMode.filterAll );
			}
		}
	}
}
