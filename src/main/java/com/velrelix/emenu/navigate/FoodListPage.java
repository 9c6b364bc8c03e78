/*
 * Fragment page that shows dishes grouped into swipeable sections. Each section pairs a list of
 * dishes with a detail area for the selected dish. FoodSectionAdapter builds the pages and calls
 * bindFoodItem, and list selection changes flow back here through the code field and bindFoodItem.
 * Order counts stored on each record (dbSaveNum) drive the visibility of the count badge and the
 * minus button. flyToCart animates a view toward a target's on-screen position.
 */
package com.velrelix.emenu.navigate;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;
import com.velrelix.emenu.exlib.ImageLoadTask;

public class FoodListPage extends TypeBrowseBaseFragment {

	ImageView previewImage = null;
	ViewGroup container = null;

	/**
	 * Builds the pager adapter from the shared BizDataMgr.foodInfoList, so sections reflect that
	 * list as it stands when this is called.
	 */
	@Override
	public final BaseFoodPagerAdapter createAdapter() {
		return new FoodSectionAdapter(this, BizDataMgr.foodInfoList);
	};

	/**
	 * Copies the image's drawable into the given preview view, gives it a fresh id, adds it to the
	 * container with the source's layout size, and brings it to the front.
	 */
	public static void copyImageToGroup(ImageView image, ImageView previewo, ViewGroup container) {
		previewo.setId(View.generateViewId());
		previewo.setImageDrawable(image.getDrawable());
		container.addView(previewo, new LinearLayout.LayoutParams(image.getLayoutParams()));
		previewo.bringToFront();
	};

	/**
	 * Shrinks, fades and moves the from view toward the target's screen position. The combined
	 * animation runs 800 ms with an accelerating curve and finishes through
	 * ViewRemoveAnimListener.
	 */
	public final void flyToCart(View from, View to) {
		final AnimationSet set = new AnimationSet(true);
		float scaleFrom = 1.0F;
		float scaleTo = 0.0F;
		float scaleFromY = 1.0F;
		float scaleToY = 0.0F;

		// Scales both axes from 1 to 0 about the point (1, 1) in pixels, close to the view's
		// top-left corner.
		Animation scale = new ScaleAnimation(scaleFrom, scaleTo, scaleFromY, scaleToY, 1.0F, 1.0F);

		Animation translation;

		int[] location = new int[2];
		// Screen coordinates, so the move ends at the target's on-screen position. The start uses
		// the view's offset in its parent, in pixels.
		to.getLocationOnScreen(location);

		translation = new TranslateAnimation(Animation.ABSOLUTE, from.getLeft(), Animation.ABSOLUTE,
				location[0], Animation.ABSOLUTE, from.getTop(), Animation.ABSOLUTE, location[1]);

		Animation alpha;
		float alphaFrom = 1.0F;
		float alphaTo = 0.0F;
		alpha = new AlphaAnimation(alphaFrom, alphaTo);
		// The set's own setDuration below applies to every child, so this 500 ms is replaced by
		// 800 ms.
		int durationMillis = 500;
		alpha.setDuration(durationMillis);

		set.addAnimation(alpha);
		set.addAnimation(scale);
		set.addAnimation(translation);

		Interpolator itp = new AccelerateInterpolator();
		set.setInterpolator(itp);
		final int duration = 800;
		set.setDuration(duration);

		set.setAnimationListener(new ViewRemoveAnimListener(this));

		from.startAnimation(set);
	}

	/**
	 * Fills a page's detail area (image, name, price, order count) from one record. A null view is
	 * ignored. The record is stored as the image's tag so refreshItems can find it later.
	 */
	void bindFoodItem(View view, BizDataMgr.FoodInfoRecord foodItem) {
		if (view == null) {
			return;
		}
		ImageView mainImage = (ImageView) view.findViewById(R.id.mainui_foodlist_img);
		TextView nameTextView = (TextView) view.findViewById(R.id.mainui_lab_foodpic_name);
		TextView priceTextView = (TextView) view.findViewById(R.id.mainui_list_lab_price);
		TextView orderTextView = (TextView) view.findViewById((R.id.text_foodnumflag));
		Button orderMinusButton = (Button) view.findViewById(R.id.mainui_foodlist_btn_orderdec);
		FoodInfoRecord fir = foodItem;
		String picName = fir.sImgFile;
		if (picName == null || picName.isEmpty()) {
			mainImage.setScaleType(ImageView.ScaleType.CENTER);
			mainImage.setImageResource(R.drawable.ul_no_foodpic);
		} else {
			String path = EmenuConfig.foodPicDir + picName;
			int ivWidth = mainImage.getWidth();
			// Before layout the width reads 0. For example, with a type column 200 px wide, the
			// fallback gives 764 - 200 - 8 = 556.
			if (ivWidth <= 0) {
				// not laid out yet: fall back to the screen width minus the type column
				ivWidth = 764 - (int) getResources().getDimension(R.dimen.dim_foodtype_width) - 8;
			}

			new ImageLoadTask(mainImage, ivWidth, 0, ImageView.ScaleType.FIT_CENTER).execute(path);
		}
		mainImage.setTag(fir);
		nameTextView.setText(fir.sName);
		priceTextView.setText(String.format("%.2f/%s", fir.dbPrice, fir.sUnit));
		// A positive count shows the badge with the number and the minus button. Zero or less
		// hides both but keeps their space.
		if (fir.dbSaveNum > 0) {
			orderTextView.setVisibility(View.VISIBLE);
			orderMinusButton.setVisibility(View.VISIBLE);
			setNumberText(orderTextView, fir.dbSaveNum);
		} else {
			orderTextView.setVisibility(View.INVISIBLE);
			orderMinusButton.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public final void onSubIndexChanged(int subIndex) {
		View curView = getCurrentView();
		if (curView == null) {
			return;
		}
		ListView lvFoodList = (ListView) curView.findViewById(R.id.mainui_foodlistview);
		if (subIndex < lvFoodList.getCount()) {
			FoodInfoRecord item = (FoodInfoRecord) lvFoodList.getItemAtPosition(subIndex);
			FoodListAdapter adapter = (FoodListAdapter) lvFoodList.getAdapter();
			if (adapter != null) {
				if (adapter.getSelectedIndex() != subIndex) {
					adapter.setSelectedIndex(subIndex);
				}
				bindFoodItem(curView, item);
			}

		}
	}

	@Override
	public final void refreshItems(boolean forceUpdate) {

		int childCnt = pager.getChildCount();
		for (int i = 0; i < childCnt; i++) {
			View viewW = pager.getChildAt(i);
			if (forceUpdate || viewW.getTag().equals(position)) {
				ImageView imView = (ImageView) viewW.findViewById(R.id.mainui_foodlist_img);
				TextView nInnumTextView = (TextView) viewW.findViewById((R.id.text_foodnumflag));
				Button OrderMinusButton = (Button) viewW.findViewById(R.id.mainui_foodlist_btn_orderdec);
				FoodInfoRecord fir = (FoodInfoRecord) imView.getTag();
				if (fir != null) {
					if (fir.dbSaveNum > 0) {
						nInnumTextView.setVisibility(View.VISIBLE);
						setNumberText(nInnumTextView, fir.dbSaveNum);
						OrderMinusButton.setVisibility(View.VISIBLE);
					} else {
						nInnumTextView.setVisibility(View.INVISIBLE);
						OrderMinusButton.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

}
