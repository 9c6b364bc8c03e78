/*
 * Click handler that adds one unit of the current page's food to the order and starts a
 * fly-to-cart animation with a copy of its image.
 */
package com.velrelix.emenu.navigate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;
import com.velrelix.emenu.exlib.RecyclingImageView;

/**
 * 菜品图片点击事件监听器（加菜）
 *
 */
  final class FoodImageClickListener implements View.OnClickListener {
	final FoodListPage panel;

	FoodImageClickListener(FoodListPage foodListPage) {
		this.panel = foodListPage;
	}

	public final void onClick(View v) {
		// A non-null previewImage means an earlier copy has not yet been removed by
		// ViewRemoveTask, so the click is ignored.
		if (panel.previewImage != null) return;
		
		View parentView = panel.adapter.getCurrentView();
		ImageView foodImg = (ImageView) parentView.findViewById(R.id.mainui_foodlist_img);
		
		BizDataMgr.FoodInfoRecord foodInfo = (BizDataMgr.FoodInfoRecord) foodImg.getTag();
		if (foodInfo != null)
		{
			// Each click adds an amount of 1.0.
			OrderFood aFood = new OrderFood(foodInfo, 1.0, "");
			panel.listener.addFood(aFood, panel.getActivity());
		}
		// Everything from here runs even when the tag is null and nothing was added, so the
		// animation still plays.
		TextView text_foodnumflag = (TextView) parentView.findViewById(R.id.text_foodnumflag);
		
		panel.container = (ViewGroup) parentView.findViewById(R.id.mainui_foodlist_frame);
		
		// The copy is stored on the page so ViewRemoveTask can later remove it from the same
		// container.
		panel.previewImage = new RecyclingImageView(panel.getActivity());
		FoodListPage.copyImageToGroup(foodImg, panel.previewImage, panel.container);
		
		panel.flyToCart(panel.previewImage, text_foodnumflag);
	}
}
