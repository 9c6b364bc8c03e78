/*
 * Result side of the checkout desk picker. It follows the click listener that created it back to
 * the fragment and writes the chosen desk onto djzdDeskButton.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class CheckoutDeskPickResultListener implements ActivityResultListener
{
	final CheckoutDeskPickClickListener fragmentListener;
	CheckoutDeskPickResultListener(CheckoutDeskPickClickListener listener)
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
			fragmentListener.fragment.djzdDeskButton.setTag(deskCode);
			// deskname is read only for display. If the extra is missing, string concatenation
			// shows it as null, for example null(05).
			fragmentListener.fragment.djzdDeskButton.setText(data.getStringExtra("deskname") + "("+deskCode+")");
		}
	}
}
