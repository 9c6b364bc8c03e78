/*
 * Reacts to a result from a screen launched by the buffet entry activity. Only result code 1 has
 * an effect, opening the system settings screen, and any other code is ignored.
 */
package com.velrelix.emenu;

import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class BuffetActivityResultListener implements ActivityResultListener {

	final Activity_BuffetEnter activity;

	BuffetActivityResultListener(Activity_BuffetEnter activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityResult(int resultCode, Intent data) {

		// 1: open the system settings
		if (resultCode == 1) {
			activity.startActivity(new Intent(activity, Activity_SystemSet.class));
		}
	}
}
