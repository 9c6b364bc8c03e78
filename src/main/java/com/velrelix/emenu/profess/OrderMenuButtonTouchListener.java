/*
 * Lights up the delete and open buttons of an order row while they are pressed, choosing the
 * drawable by view id. The normal drawable comes back on release or cancel. Views with other ids
 * are ignored.
 */
package com.velrelix.emenu.profess;

import android.view.MotionEvent;
import android.view.View;

import com.velrelix.emenu.R;

public final class OrderMenuButtonTouchListener implements View.OnTouchListener {
	
    final OrderEditFragment dialog;
                
    public OrderMenuButtonTouchListener(OrderEditFragment dialog) {
    	this.dialog = dialog;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
        	if (view.getId() == R.id.btn_close) {
            	view.setBackgroundResource(R.drawable.ul_icon_ordermenu_delete_light);
        	} else if (view.getId() == R.id.btn_go_vieworder) {
        		view.setBackgroundResource(R.drawable.ul_icon_ordermenu_go_light);
        	}
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
        		|| motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
        	if (view.getId() == R.id.btn_close) {
            	view.setBackgroundResource(R.drawable.ul_icon_ordermenu_delete);
        	} else if (view.getId() == R.id.btn_go_vieworder) {
        		view.setBackgroundResource(R.drawable.ul_icon_ordermenu_go);
        	}
        }

        // Returning false leaves the touch unconsumed, so the button's own click handling still
        // runs and its OnClickListener fires.
        return false;
	}
}
