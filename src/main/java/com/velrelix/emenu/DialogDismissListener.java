/*
 * Dialog button handler that only dismisses the dialog whose button was clicked.
 */
package com.velrelix.emenu;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

	final ActivityMain activity;

	DialogDismissListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
