/*
 * Handles a tap in the dialog's type list. It marks the tapped row as selected and clears the
 * search text while query handling is off. It then refilters the desk list by the tapped type's
 * code and by the filter that matches the checked radio button.
 */
package com.velrelix.emenu.profess;

import android.view.View;
import android.widget.AdapterView;

import com.velrelix.emenu.R;

final class ProfessItemClickListener implements AdapterView.OnItemClickListener
{
	final DeskSelectDialog host;

	ProfessItemClickListener( DeskSelectDialog _host )
	{
		this.host = _host;
	}

	@Override
	public final void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		host.typeAdapter.selectedPosition = position;
		host.typeAdapter.notifyDataSetInvalidated();
		host.queryEnabled = false;
		// The finally block turns query handling back on even if setQuery throws.
		try { host.searchView.setQuery( "", false); }
		finally { host.queryEnabled = true; }

		DeskSelectTypeItem dti = (DeskSelectTypeItem) parent.getItemAtPosition(position);
		
		int depStatus = FilterMode.filterAll;
		int checkID = host.filterGroup.getCheckedRadioButtonId();
		if (checkID == R.id.radio_idle) {
			depStatus = FilterMode.filterIdle;
		} else if (checkID == R.id.radio_used) {
			depStatus = FilterMode.filterUsed;
		}
		
		host.deskAdapter.filterByType(dti.code, depStatus);
	}
}
