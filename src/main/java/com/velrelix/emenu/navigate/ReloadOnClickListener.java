package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

/**
 * Dialog button listener that calls the activity's onReloadConfirmed for any button, ignoring the
 * dialog and the button index.
 */
final class ReloadOnClickListener implements DialogInterface.OnClickListener {

	final MyorderActivity activity;
	
	ReloadOnClickListener(MyorderActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		activity.onReloadConfirmed();
	}

}
