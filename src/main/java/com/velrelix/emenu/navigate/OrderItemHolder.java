/*
 * Mutable view holder for one ordered-dish row. It keeps the owning MyorderActivity, the row's
 * text and image views, and the isSent flag; nothing here fills them.
 */
package com.velrelix.emenu.navigate;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 已点菜品列表一行的视图; isSent表示该行为已送单菜品.
 */
final class OrderItemHolder {
	final MyorderActivity activity;
	TextView orderNumText;
	ImageView foodImage;
	TextView goodsNameText;
	TextView foodNumText;
	TextView foodPriceText;
	TextView foodStateText;
	TextView foodMakeText;
	TextView modifyText;
	TextView deleteText;
	boolean isSent;

	OrderItemHolder(MyorderActivity activity) {
		this.activity = activity;
	}
}
