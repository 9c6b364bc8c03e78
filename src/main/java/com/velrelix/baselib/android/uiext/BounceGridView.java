/*
 * A GridView that owns a BounceParams, scales it to screen density in every constructor, and swaps
 * the over-scroll limits the framework passes to overScrollBy according to the params' mode, so
 * the grid can be dragged past its edges.
 */
package com.velrelix.baselib.android.uiext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 带有橡皮筋效果的GridView.
 */
public class BounceGridView extends GridView {

	private final BounceParams bounce = new BounceParams();

	public BounceGridView(Context context) {
		super(context);
		bounce.scaleForDensity(context);
	}

	public BounceGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bounce.scaleForDensity(context);
	}

	public BounceGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bounce.scaleForDensity(context);
	}

	BounceParams getBounceObject() {
		return bounce;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		// With the default DIRECTION_X mode only the vertical limit is replaced, by largeOffset;
		// the DIRECTION_Y branch swaps the horizontal limit for smallOffset instead.
		if (bounce.mode == BounceMode.DIRECTION_Y) {
			maxOverScrollX = bounce.smallOffset;
		}
		if (bounce.mode == BounceMode.DIRECTION_X) {
			maxOverScrollY = bounce.largeOffset;
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
				isTouchEvent);
	}
}
