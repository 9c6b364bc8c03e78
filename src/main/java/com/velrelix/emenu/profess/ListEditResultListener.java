/*
 * Takes a list picker's result and puts it into an EditText. The key list is stored as the view's
 * tag and the value list is shown as its text.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class ListEditResultListener implements ActivityResultListener
{
	final ProfessPagerFragment fragment;
	final EditText editText;
	ListEditResultListener(ProfessPagerFragment profess, EditText edit)
	{
		fragment=profess;
		editText=edit;
	}

	@Override
	public void onActivityResult(int resultCode, Intent data) {
		// Canceled results leave the field unchanged; on RESULT_OK, data is assumed to be
		// non-null.
		if(resultCode == Activity.RESULT_OK)
		{
			String foodCodeList=data.getStringExtra("keylist");
			// The tag holds the codes; the visible text holds only their display values.
			editText.setTag(foodCodeList);
			editText.setText(data.getStringExtra("vallist"));
		}
	}
}
