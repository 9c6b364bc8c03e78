/*
 * Writes a desk picked in the refund form's desk dialog onto the fragment's tcDeskButton, found
 * through the click listener that opened the dialog.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class RefundDeskPickResultListener implements ActivityResultListener
{
	final RefundDeskPickClickListener fragmentListener;
	RefundDeskPickResultListener(RefundDeskPickClickListener listener)
	{
		fragmentListener=listener;
	}

	@Override
	public void onActivityResult(int resultCode, Intent data) {
		// Only RESULT_OK changes the button. The tag keeps the bare desk code, read back by
		// RefundFoodPickClickListener, and the text shows e.g. "Hall(05)".
		if(resultCode == Activity.RESULT_OK)
		{
			// tcDeskButton is used with no null check, so it must exist by the time a result
			// arrives.
			String deskCode=data.getStringExtra("deskcode");
			fragmentListener.fragment.tcDeskButton.setTag(deskCode);
			fragmentListener.fragment.tcDeskButton.setText(data.getStringExtra("deskname") + "("+deskCode+")");
		}
	}
}
