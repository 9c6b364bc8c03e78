/*
 * An EditText that shows a clear icon on its right while it holds text and has focus, or whenever
 * it holds text once setNoFocusCleanable(true) is called, and empties itself when a touch is
 * lifted over that icon. The text and focus listeners installed in init call updateClearIcon to
 * keep the icon in step.
 */
package com.velrelix.baselib.android.uiext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class EditTextCleanable extends EditText {

	private Context context;
	private Drawable clearIcon;

	private boolean noFocusCleanable;

	public EditTextCleanable(Context context) {
		super(context);

		noFocusCleanable = false;

		this.context = context;
		init();
	}

	public EditTextCleanable(Context context, AttributeSet attrs) {
		super(context, attrs);

		noFocusCleanable = false;

		this.context = context;
		init();
	}

	public EditTextCleanable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		noFocusCleanable = false;

		this.context = context;
		init();
	}

	private void init() {
		clearIcon = context.getResources().getDrawable(
				android.R.drawable.ic_menu_close_clear_cancel);

		this.addTextChangedListener(new CleanTextWatcher(this));

		this.setOnFocusChangeListener(new CleanFocusListener(this));
	}

	public final void updateClearIcon(int length, boolean focused) {
		if (length > 0 && (focused || noFocusCleanable)) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon,
					null);
		} else {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		clearIcon = null;

		super.finalize();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 is the right-hand drawable, which is non-null only while updateClearIcon shows
		// the icon.
		Drawable cleanIcon = getCompoundDrawables()[2];
		if (cleanIcon != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				boolean isClean;

				// Touches at or right of width minus right padding minus icon width hit the icon:
				// width 300, padding 10 and icon 40 give 250. Clearing fires the watcher, which
				// then hides the icon.
				int isInnerWidth = (this.getWidth() - this.getPaddingRight())
						- cleanIcon.getBounds().width();

				isClean = (event.getX() >= isInnerWidth);

				if (isClean)
					setText("");
			}
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Takes effect at the next text or focus change; the icon is not refreshed here.
	 */
	public void setNoFocusCleanable(boolean cleanable) {
		noFocusCleanable = cleanable;
	}
}
