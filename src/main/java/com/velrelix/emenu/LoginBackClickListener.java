/*
 * Back button handler for the login screen that acts the same as the system back key.
 */
package com.velrelix.emenu;

import android.view.View;

final class LoginBackClickListener implements View.OnClickListener {

	final ActivityLogin activity;

	LoginBackClickListener(ActivityLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
