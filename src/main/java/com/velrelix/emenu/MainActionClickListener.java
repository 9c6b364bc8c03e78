/*
 * Click handler that forwards any click to the main activity's main action.
 */
package com.velrelix.emenu;

import android.view.View;

final class MainActionClickListener implements View.OnClickListener {

	final ActivityMain activity;

	MainActionClickListener(ActivityMain activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.performMainAction();
	}

}
