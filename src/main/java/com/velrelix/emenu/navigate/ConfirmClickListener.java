/*
 * Dialog button listener that forwards any button press to the activity's showConfirmDialog,
 * ignoring the dialog and the button index.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final MyorderActivity activity;

	ConfirmClickListener(MyorderActivity activity)
	{
		this.activity=activity;
	}
		
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.showConfirmDialog();
	}
}
