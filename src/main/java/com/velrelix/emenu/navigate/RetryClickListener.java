/*
 * Dialog button handler that asks the order activity to repeat its last request, whichever button
 * index it receives.
 */
package com.velrelix.emenu.navigate;

import android.content.DialogInterface;

/**
 * 对话框确定事件监听器，调用 MyorderActivity.retryLastRequest()。
 *
 */
 final class RetryClickListener implements DialogInterface.OnClickListener
  {
	final MyorderActivity activity;
	
	RetryClickListener(MyorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.retryLastRequest();
  	}
  }
