/*
 * On each finger-down on the search view, shows the hint popup at its anchor if a popup exists. It
 * returns false so the search view still handles the touch.
 */
package com.velrelix.emenu;

import android.view.MotionEvent;
import android.view.View;

final class SearchViewTouchListener implements View.OnTouchListener {

	final ActivityMain activity;

	SearchViewTouchListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int motion = event.getAction();
		if (motion == MotionEvent.ACTION_DOWN) {
			if (activity.hintPopup != null) {
				activity.hintPopup.show(activity.hintAnchor);
			}
		}
		return false;
	}

}
