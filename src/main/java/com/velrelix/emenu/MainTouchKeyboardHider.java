/*
 * Hides the soft keyboard whenever the attached view is touched; returning false leaves the event
 * unconsumed.
 */
package com.velrelix.emenu;

import android.view.MotionEvent;
import android.view.View;

import com.velrelix.baselib.android.utils.MiniUtil;

final class MainTouchKeyboardHider implements View.OnTouchListener {
	final ActivityMain activity;

	MainTouchKeyboardHider(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MiniUtil.hideKeyboard(activity);
		return false;
	}
}
