/*
 * Binds rows of a food cursor to search-popup rows. newView inflates the row layout, fills a view
 * holder and attaches the add-order listener once per view. bindView then fills the holder from
 * the row's foodname, foodprice, pinyin and foodcode columns. The food code goes into the order
 * button's tag, where the listener reads it, so a recycled view orders the food currently bound to
 * it.
 */
package com.velrelix.emenu;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class FoodFilterAdapter extends CursorAdapter {

	final ActivityMain activity;

	public FoodFilterAdapter(ActivityMain activity, Context context,
			Cursor cursor) {
		// Passing true turns on CursorAdapter's automatic requery when the cursor's content
		// changes.
		super(context, cursor, true);
		this.activity = activity;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		FoodItemViewHolder holder = (FoodItemViewHolder) view.getTag();

		String foodname = cursor.getString(cursor.getColumnIndex("foodname"));
		String foodprice = cursor.getString(cursor.getColumnIndex("foodprice"));
		String foodpy = cursor.getString(cursor.getColumnIndex("pinyin"));
		String foodcode = cursor.getString(cursor.getColumnIndex("foodcode"));

		holder.nameView.setText(foodname);
		holder.priceView.setText(foodprice);
		holder.pinyinView.setText(foodpy);
		holder.orderButton.setTag(foodcode);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		FoodItemViewHolder holder = new FoodItemViewHolder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		// The row is inflated with no parent, and the holder is stored as the view's tag for
		// bindView to fetch.
		View view = inflater.inflate(R.layout.popup_foodfilter, null);

		holder.pinyinView = (TextView) view
				.findViewById(R.id.text_popup_pinyin);
		holder.nameView = (TextView) view
				.findViewById(R.id.text_popup_foodname);
		holder.priceView = (TextView) view
				.findViewById(R.id.text_popup_foodprice);
		holder.orderButton = (ImageView) view
				.findViewById(R.id.img_popoup_right_order);
		holder.orderButton.setOnClickListener(new AddOrderFoodClickListener(
				activity));

		view.setTag(holder);
		return view;
	}

}
