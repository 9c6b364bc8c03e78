/*
 * Static holder for local directories and server URLs. init derives every directory from the app's
 * private files directory and creates it; loadServerConfig rebuilds every URL from the saved
 * address and port. Until these run, the fields keep their empty or default values.
 */
package com.velrelix.emenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.baselib.android.utils.MiniUtil;

/**
 * 应用的运行配置: 目录, 服务器地址及由其派生的各个主机地址.
 */
public final class EmenuConfig {
	public static String appDir = "";
	public static String dataDir = "";//营业数据目录
	public static String bizDataDir = "";
	public static String bizDownDir = "";//营业数据下载目录
	public static String foodPicDir = "";
	public static String oemDir = "";
	public static String cacheDir = "";
	public static String crashDir = "";
	public static String uploadDir = "";

	public static String serverAddr = "127.0.0.1";
	public static int serverPort = 8080;
	public static String mRestUrl = "";
	public static String updateUrl = "";//版本文件所在主机
	public static String versionHost = "";
	public static String demoDataUrl = "";//演示数据主机
	public static String authorUrl = "";//授权服务器
	public static String authorConfig = "";
	public static String uploadUrl = "";

	public static int updateMode = 0;
	public static int restartFlag = 0;
	public static boolean uploadEnabled = true;
	public static boolean uploadAllowed = true;
	public static boolean crashReport = true;
	public static boolean statusBarHidden = true;
	public static boolean deskBindEnabled = true;
	public static OemInfo oemInfo = new OemInfo();

	public static void init() {
		// Requires AppContext to exist. Every path ends with a slash, so names can be appended
		// directly.
		appDir = AppContext.getContext().getFilesDir().getAbsolutePath() + "/";
		dataDir = appDir + "bizdata/";
		// bizDataDir and uploadDir alias dataDir and crashDir, so each pair names the same folder.
		bizDataDir = dataDir;
		bizDownDir = appDir + "bizdown/";
		foodPicDir = dataDir + "foodpic/";
		oemDir = dataDir + "oem/";
		cacheDir = appDir + "cache/";
		crashDir = appDir + "crash/";
		uploadDir = crashDir;
		String[] dirs = {dataDir, bizDownDir, foodPicDir, oemDir, cacheDir, crashDir};
		for (String dir : dirs) {
			MiniUtil.ensureDirectory(dir);
		}
	}

	public static void loadOemInfo() {
		// Replaces any previous OemInfo with a freshly constructed one.
		oemInfo = new OemInfo();
	}

	public static void loadServerConfig(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		serverAddr = preferences.getString(context.getString(R.string.key_server_addr), context.getString(R.string.def_server_addr));
		try {
			serverPort = Integer.valueOf(preferences.getString(context.getString(R.string.key_server_port), context.getString(R.string.def_server_port)));
		} catch (NumberFormatException e) {
			serverPort = Integer.valueOf(context.getString(R.string.def_server_port));
		}
		String host = serverAddr + ":" + serverPort;
		mRestUrl = "http://" + host + "/emenu/rest";
		updateUrl = host + "/update";
		versionHost = updateUrl;
		demoDataUrl = host + "/demo";
		authorUrl = "http://" + host + "/author/";
		authorConfig = authorUrl;
		uploadUrl = "http://" + host + "/emenu/upload";
	}
}
