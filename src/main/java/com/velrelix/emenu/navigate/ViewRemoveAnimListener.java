/*
 * Listens for the end of the preview image animation and then posts a ViewRemoveTask to the
 * container.
 */
package com.velrelix.emenu.navigate;

import android.view.animation.Animation;

/**
 * 视图移除动画事件监听器
 *
 */
  final class ViewRemoveAnimListener implements Animation.AnimationListener {
	  
	final FoodListPage panel;

	ViewRemoveAnimListener(FoodListPage foodListPage) {
		this.panel = foodListPage;
	}

	@Override
	public void onAnimationEnd(Animation animation) {					
		// Posting defers the removal to the container's message queue instead of doing it inside
		// the animation callback.
		panel.container.post(new ViewRemoveTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {	
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
