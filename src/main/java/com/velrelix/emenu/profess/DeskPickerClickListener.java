/*
 * Opens a desk-selection dialog when the order-query fragment's desk button is clicked. The chosen
 * desk comes back through a DeskPickerResultListener, which writes it into that same fragment's
 * desk button.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

final class DeskPickerClickListener implements View.OnClickListener {

	final OrderQueryFragment owner;
	
	DeskPickerClickListener(OrderQueryFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
        DeskSelectDialog dialog = new DeskSelectDialog(new DeskPickerResultListener(this));
        // 自定义配置
        Bundle bundle = new Bundle();
        bundle.putInt("FilterMode", FilterMode.filterUsed);
        dialog.setArguments(bundle);;
        // getFragmentManager() returns null while the fragment is not attached to an activity, and
        // in that case the click shows nothing.
        FragmentManager fm = this.owner.getFragmentManager();
        if (fm != null)
        {
        	dialog.show(fm, "");
        }
	}
}
