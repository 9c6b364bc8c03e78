/*
 * Hides the soft keyboard whenever a pager page's root view is touched. It returns false, so the
 * event still goes through its normal handling afterwards.
 */
package com.velrelix.emenu.navigate;

import android.view.MotionEvent;
import android.view.View;

import com.velrelix.baselib.android.utils.MiniUtil;

final class PageTouchListener implements View.OnTouchListener {

	final FoodSectionAdapter owner;

	PageTouchListener(FoodSectionAdapter fsa) {
		owner = fsa;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		MiniUtil.hideKeyboard(owner.owner.getActivity());
		return false;
	}
}
