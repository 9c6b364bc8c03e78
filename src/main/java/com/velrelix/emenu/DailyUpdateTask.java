/*
 * Runnable that refreshes authorization through NativeHelper using the configured author server
 * URL.
 */
package com.velrelix.emenu;

/**
 * 每日一次在后台刷新授权信息.
 */
final class DailyUpdateTask implements Runnable {
	final AppUpdater owner;

	DailyUpdateTask(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		NativeHelper.authorRefresh(EmenuConfig.authorUrl);
	}
}
