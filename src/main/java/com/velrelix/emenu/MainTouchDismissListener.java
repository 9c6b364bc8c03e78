/*
 * Hides the soft keyboard on any touch of the attached view and returns false, so the touch still
 * reaches the view's normal handling.
 */
package com.velrelix.emenu;

import android.view.MotionEvent;
import android.view.View;

import com.velrelix.baselib.android.utils.MiniUtil;

final class MainTouchDismissListener implements View.OnTouchListener{
	final ActivityMain activity;

	MainTouchDismissListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MiniUtil.hideKeyboard(activity);
		return false;
	}

}
