/*
 * Click handler that asks the page listener to show a zoomed view of the food on the adapter's
 * current page.
 */
package com.velrelix.emenu.navigate;

import android.view.View;
import android.widget.ImageView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;

/**
 * 菜品大图按钮点击事件监听器（放大显示）
 *
 */
  final class FoodAddClickListener implements View.OnClickListener {
	final FoodListPage panel;

	FoodAddClickListener(FoodListPage foodListPage) {
		this.panel = foodListPage;
	}

	public final void onClick(View v) {
		// The food record comes from the image view's tag in the current page, not from the
		// clicked view; a null tag means no zoom.
		View parentView = panel.adapter.getCurrentView();
		ImageView foodImg = (ImageView) parentView.findViewById(R.id.mainui_foodlist_img);
		BizDataMgr.FoodInfoRecord foodInfo = (BizDataMgr.FoodInfoRecord) foodImg.getTag();
		
		if (foodInfo != null)
		{
			panel.listener.showZoom(foodInfo.sCode);
		}
	}
}
