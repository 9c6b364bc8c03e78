/*
 * Shows the hint popup at its anchor when the watched view gains focus and dismisses it when focus
 * is lost; without a popup, focus changes are ignored.
 */
package com.velrelix.emenu;

import android.view.View;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {

	final ActivityMain activity;

	SearchFocusChangeListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (activity.hintPopup != null) {
			if (hasFocus) {
				activity.hintPopup.show(activity.hintAnchor);
			} else {
				activity.hintPopup.dismiss();
			}
		}
	}

}
