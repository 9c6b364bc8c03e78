/*
 * Counts down in one-second ticks and shows the remaining minutes and seconds in the buffet
 * screen's countdown wheel, along with a progress value. When the countdown ends, it replaces them
 * with a finished label and zero progress.
 */
package com.velrelix.emenu;

import android.os.CountDownTimer;

final class WaitingCountDownTimer extends CountDownTimer {

	final Activity_BuffetEnter activity;

	public WaitingCountDownTimer(Activity_BuffetEnter activity,
			long millisInFuture) {
		super(millisInFuture, 1000); // 1 sec
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.countdownWheel.setText(activity
				.getString(R.string.lab_waiting_over));
		activity.countdownWheel.setProgress(0);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onTick(long millisUntilFinished) {
		// For 125500 ms left, minute is 2, second is (125500 - 120000) / 1000 = 5, and progress is
		// 125.
		long minute = millisUntilFinished / 60000;
		long second = (millisUntilFinished - minute * 60000) / 1000;
		String val = activity.getString(R.string.lab_waiting_byfood, minute,
				second);
		activity.countdownWheel.setText(val);
		long progress_sec = millisUntilFinished / 1000;
		activity.countdownWheel.setProgress((int) progress_sec);
	}

}
