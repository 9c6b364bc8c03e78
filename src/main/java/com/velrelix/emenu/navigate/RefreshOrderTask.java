/*
 * A DeskGuardedAction whose execute step only refreshes the activity's order list.
 */
package com.velrelix.emenu.navigate;

/**
 * 调用 MyorderActivity.refreshOrderList() 的任务。
 *
 */
 final class RefreshOrderTask extends DeskGuardedAction {
	final MyorderActivity activity6;

	RefreshOrderTask(MyorderActivity activity) {
		super(activity);
		this.activity6 = activity;
	}

	@Override
	protected void execute() {
		activity6.refreshOrderList();
	}
}
