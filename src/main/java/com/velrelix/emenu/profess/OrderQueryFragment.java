/*
 * A page for querying one desk. Its desk button opens the picker and keeps the chosen desk code as
 * its tag, its query button sends the request, and resultText shows the reply. The fields stay
 * null until onCreateView runs, which is why reset() checks each one.
 */
package com.velrelix.emenu.profess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velrelix.emenu.R;

public class OrderQueryFragment extends ProfessBaseFragment {

	TextView resultText = null;
	Button deskButton = null;
	
	@Override
	public final void reset() {
		if (resultText != null) {
			resultText.setText("");
	    }
		
	    if (deskButton != null) {
	    	// A null tag is what OrderQueryClickListener treats as no desk chosen.
	    	deskButton.setTag(null);
			deskButton.setText("点击选取");
	    }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.profess_fragment_orderquery, null);
		// This assert is checked only when assertions are enabled.
		assert view != null;
		resultText = (TextView) view.findViewById(R.id.textview_result);
		deskButton = (Button) view.findViewById(R.id.btn_deskcode);
		
		deskButton.setOnClickListener(new DeskPickerClickListener(this));
		
		View actionBtn = view.findViewById(R.id.btn_query);
		actionBtn.setOnClickListener(new OrderQueryClickListener(this));
		
		return view;
	}
}
