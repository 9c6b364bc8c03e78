/*
 * Listens for the menu-commit broadcast on the buffet entry screen and reads a timer type extra.
 * Type 0 starts the countdown when the configured production time is above zero, and then always
 * requests the table's orders. Type 1 stops the countdown. Any other value, including the default
 * -1 for a missing extra, does nothing.
 */
package com.velrelix.emenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrelix.emenu.bizdata.WxConfig;

final class MenuCommitReceiver extends BroadcastReceiver {

	final Activity_BuffetEnter activity;

	MenuCommitReceiver(Activity_BuffetEnter activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.velrelix.emenu.menucommit")) {
			int timerType = intent.getIntExtra(
					"key_counttimer_paramname", -1);
			switch (timerType) {
			case 0: // start the countdown
				if (WxConfig.getProdTimeMin() > 0) {
					Activity_BuffetEnter.countdownMinutes = WxConfig
							.getProdTimeMin();
					activity.startCountdown();
				}
				activity.requestMyOrders();
				break;
			case 1: // stop the countdown
				activity.stopCountdown();
				break;
			default:
				break;
			}
		}
	}

}
