/*
 * Hides the soft keyboard whenever the food ListView is touched. It returns false so the list
 * still receives the event and scrolls or selects as usual.
 */
package com.velrelix.emenu.navigate;

import android.view.MotionEvent;
import android.view.View;

import com.velrelix.baselib.android.utils.MiniUtil;

final class ListTouchListener implements View.OnTouchListener {

	final FoodSectionAdapter owner;

	ListTouchListener(FoodSectionAdapter fsa) {
		owner = fsa;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		MiniUtil.hideKeyboard(owner.owner.getActivity());
		return false;
	}
}
