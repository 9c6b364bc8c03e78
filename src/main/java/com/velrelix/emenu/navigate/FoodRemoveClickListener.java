package com.velrelix.emenu.navigate;

import android.view.View;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;

/**
 * 菜品减号点击事件监听器（减菜）
 *
 */
 final class FoodRemoveClickListener implements View.OnClickListener {
	final FoodListPage panel;

	FoodRemoveClickListener(FoodListPage foodListPage) {
		this.panel = foodListPage;
	}

	public final void onClick(View v) {
		View parentView = panel.adapter.getCurrentView();
		// Only the tag is needed, so the image is kept as a plain View.
		View foodImg = parentView.findViewById(R.id.mainui_foodlist_img);
		BizDataMgr.FoodInfoRecord foodInfo = (BizDataMgr.FoodInfoRecord) foodImg.getTag();
		
		// With no food record on the current page nothing is removed.
		if (foodInfo != null)
		{
			panel.listener.decreaseFood(foodInfo.sCode);
		}
	}
}
