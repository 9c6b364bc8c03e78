/*
 * Writes the dish chosen in the gift food dialog onto the fragment's zcFoodButton, reaching the
 * fragment through the click listener that opened the dialog.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class GiftFoodPickResultListener implements ActivityResultListener
{
	final GiftFoodPickClickListener fragmentListener;
	GiftFoodPickResultListener(GiftFoodPickClickListener listener)
	{
		fragmentListener= listener;
	}

	@Override
	public void onActivityResult(int resultCode, Intent data) {
		// Only on RESULT_OK: zcFoodButton's tag holds the bare food code, and its text shows e.g.
		// "Tea(102)".
		if(resultCode == Activity.RESULT_OK)
		{
			// A missing "foodname" extra comes back null and shows as "null" in the button text.
			String foodCode=data.getStringExtra("foodcode");
			fragmentListener.fragment.zcFoodButton.setTag(foodCode);
			fragmentListener.fragment.zcFoodButton.setText(data.getStringExtra("foodname") + "("+foodCode+")");
		}
	}
}
