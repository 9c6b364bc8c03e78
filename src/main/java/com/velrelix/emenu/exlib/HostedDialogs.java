/*
 * Keeps dialogs in two lists, one per lifecycle event, so the same dialog may sit in both.
 */
package com.velrelix.emenu.exlib;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * DialogHostActivity的实现部分: 已登记的对话框及宿主状态.
 */
final class HostedDialogs {
	private final ArrayList<Dialog> dismissOnStop = new ArrayList<Dialog>();
	private final ArrayList<Dialog> dismissOnDestroy = new ArrayList<Dialog>();
	boolean hostEnabled = true;

	void register(Dialog dialog, boolean onStop, boolean onDestroy) {
		if (onStop) {
			dismissOnStop.add(dialog);
		}
		if (onDestroy) {
			dismissOnDestroy.add(dialog);
		}
	}

	void dismissed(DialogInterface dialog) {
		dismissOnStop.remove(dialog);
		dismissOnDestroy.remove(dialog);
		// Any dismissal enables the host again, even for a dialog that was never registered.
		hostEnabled = true;
	}

	void dismissAll(boolean destroying) {
		ArrayList<Dialog> dialogs = destroying ? dismissOnDestroy : dismissOnStop;
		// Iterates over a copy so the loop stays valid if a dismiss listener calls dismissed and
		// removes items from this list.
		for (Dialog dialog : new ArrayList<Dialog>(dialogs)) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		// The chosen list is emptied, including dialogs that were already hidden. A dialog also
		// registered for the other event stays in that other list.
		dialogs.clear();
	}
}
