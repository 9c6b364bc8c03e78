/*
 * Supplies filtered cursors for the food search by passing the typed constraint to the main
 * activity's food query, sending a null constraint as an empty string.
 */
package com.velrelix.emenu;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

final class FoodSearchQueryProvider implements FilterQueryProvider {
	final ActivityMain activity;

	FoodSearchQueryProvider(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public Cursor runQuery(CharSequence constraint) {
		String input = (constraint == null ? "" : constraint.toString());
		return ActivityMain.queryFoodCursor(input);
	}
}
