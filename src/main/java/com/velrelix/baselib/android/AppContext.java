/*
 * Application subclass that makes itself the process-wide Context and tracks every live Activity
 * through lifecycle callbacks it registers on itself. onCreate must run before any static helper
 * is used, because each helper dereferences the instance stored there. At exit, the tracked list
 * is used to finish all activities.
 */
package com.velrelix.baselib.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 应用对象: 提供全局Context, 并记录已创建的Activity以便退出时统一关闭.
 */
public class AppContext extends Application implements Application.ActivityLifecycleCallbacks {
	private static AppContext instance;
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(this);
	}

	public static Context getContext() {
		return instance;
	}

	public static void startActivity(Class clz) {
		Intent intent = new Intent(instance, clz);
		// NEW_TASK is required because the start goes through the application context rather than
		// an Activity. CLEAR_TOP finishes any activities above an existing instance of the target.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		instance.startActivity(intent);
	}

	/**
	 * 关闭所有Activity.
	 */
	public static void onExit() {
		// A copy is iterated so that list changes from onActivityDestroyed cannot interfere with
		// the loop.
		for (Activity activity : new ArrayList<Activity>(instance.activities)) {
			activity.finish();
		}
	}

	/**
	 * 关闭所有Activity并结束进程.
	 */
	public static void exitApp() {
		onExit();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
