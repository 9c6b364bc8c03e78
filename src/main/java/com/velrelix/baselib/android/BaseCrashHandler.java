/*
 * Base uncaught-exception handler that installs itself as the process default when constructed and
 * keeps the previous default as a fallback. On a crash it builds a report with the device model,
 * SDK level and stack trace, and hands it to the subclass. It then shows a restart notice on a
 * helper thread, starts the restart activity and kills the process.
 */
package com.velrelix.baselib.android;

import android.os.Build;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常的处理基类: 记录设备信息与异常堆栈, 提示后重新启动指定的Activity.
 */
public abstract class BaseCrashHandler implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler defaultHandler;

	public BaseCrashHandler() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	protected abstract Class getRestartActivity();

	protected abstract void showRestartToast();

	protected abstract void saveCrashInfo(StringBuffer sb);

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		if (!handleException(e)) {
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, e);
			}
			return;
		}
		AppContext.startActivity(getRestartActivity());
		AppContext.exitApp();
	}

	/**
	 * 保存异常信息并提示重启; 返回true表示已处理.
	 */
	protected boolean handleException(Throwable e) {
		if (e == null) {
			return false;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("MODEL=").append(Build.MODEL).append('\n');
		sb.append("SDK_INT=").append(Build.VERSION.SDK_INT).append('\n');
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		sb.append(writer.toString());
		saveCrashInfo(sb);
		// A fresh thread with its own prepared Looper hosts the notice, since the crashing thread
		// cannot be relied on to process messages.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				showRestartToast();
				Looper.loop();
			}
		}.start();
		return true;
	}
}
