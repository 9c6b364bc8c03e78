/*
 * Result side of the bill desk picker. It reaches the fragment through the click listener that
 * created it and writes the chosen desk onto dxfdDeskButton.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class BillDeskPickResultListener implements ActivityResultListener
{
	final BillDeskPickClickListener fragmentListener;
	BillDeskPickResultListener(BillDeskPickClickListener listener)
	{
		fragmentListener=listener;
	}

	@Override
	public void onActivityResult(int resultCode, Intent data) {
		// Only RESULT_OK changes the button. The tag keeps the bare desk code, and the text shows
		// e.g. "Hall(05)".
		if(resultCode == Activity.RESULT_OK)
		{
			String deskCode=data.getStringExtra("deskcode");
			fragmentListener.fragment.dxfdDeskButton.setTag(deskCode);
			// deskname is read only for display. If the extra is missing, string concatenation
			// shows it as null, for example null(05).
			fragmentListener.fragment.dxfdDeskButton.setText(data.getStringExtra("deskname") + "("+deskCode+")");
		}
	}
}
