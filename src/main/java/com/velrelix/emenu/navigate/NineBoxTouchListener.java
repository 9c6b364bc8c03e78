/*
 * Hides the soft keyboard of the fragment's activity whenever a page grid is touched. Returning
 * false lets the grid still handle the touch.
 */
package com.velrelix.emenu.navigate;

import android.view.MotionEvent;
import android.view.View;

import com.velrelix.baselib.android.utils.MiniUtil;

final class NineBoxTouchListener implements View.OnTouchListener {

	final NineBoxPagerAdapter pager;

	NineBoxTouchListener(NineBoxPagerAdapter adapter) {
		pager = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MiniUtil.hideKeyboard(pager.owner.getActivity());
		return false;
	}

}
