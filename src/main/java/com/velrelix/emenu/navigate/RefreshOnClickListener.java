package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

/**
 * Dialog button listener that calls the activity's onRefreshConfirmed for any button, ignoring the
 * dialog and the button index.
 */
final class RefreshOnClickListener implements DialogInterface.OnClickListener {
	final MyorderActivity activity;

	RefreshOnClickListener(MyorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.onRefreshConfirmed();
	}

}
