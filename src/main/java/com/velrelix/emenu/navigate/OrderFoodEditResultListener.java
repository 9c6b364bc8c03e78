/*
 * Writes edits from the food confirm dialog back into the activity's selected dish, then refreshes
 * the summary and title.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

public final class OrderFoodEditResultListener implements ActivityResultListener {

	final MyorderActivity activity;

	public OrderFoodEditResultListener(MyorderActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onActivityResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK
				&& activity.selectedFood != null)
        {
            // Missing extras fall back to quantity 1.0 and put kind 0, while a missing makenote
            // becomes null.
            activity.selectedFood.setNum(data.getDoubleExtra("num", 1.0));
            activity.selectedFood.sMakeNote = data.getStringExtra("makenote");
            activity.selectedFood.iPutKind=data.getIntExtra("putkind", 0);
            activity.refreshSummary();
            activity.updateActivityTitle();
        }
	}
}
