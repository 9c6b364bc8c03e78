/*
 * Runs the app's startup update sequence and its background chores. checkUpdate reloads
 * EmenuConfig, posts progress messages to the UI handler and starts a library version check whose
 * outcome reaches UpdateCallback. That callback ends by calling startUpdateThread, which runs
 * InitTask on a new thread with a LoadStepHandler for its replies. Independently,
 * collectUploadFile picks the newest file in the upload directory into latestFile, which
 * uploadLatestFile then sends, so collect must run first. checkDailyTask starts DailyUpdateTask at
 * most once per elapsed day while Wi-Fi is connected.
 */
package com.velrelix.emenu;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.baselib.android.net.HttpFileTranser;
import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.exlib.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class AppUpdater {
	
	/**
	 * Static, so it is shared by every instance; UpdateCallback sets it false when it starts its
	 * fallback version-file download.
	 */
	public static boolean updateEnabled = false;
	/**
	 * Stays null until UpdateCallback creates the fallback updater; once it is non-null, later
	 * callbacks skip starting another fallback download.
	 */
	com.velrelix.baselib.android.utils.AppUpdater updater = null;
	AlertDialog demoDialog = null;
	/**
	 * Empty means there is nothing to send; uploadLatestFile checks only its length.
	 */
	String latestFile = "";//待上传的最新文件
	
	Context context;
	Handler innerHandler = null;
	HttpFileTranser uploader = null;
	Handler uiHandler = null;//UI提醒
	
	public AppUpdater(Context ctx,Handler hdlr) {
		this.context = ctx;
		this.uiHandler = hdlr;
	}
	
	final void startUpdateThread(){
		// Created once per instance and reused by later starts, though every call still launches a
		// new InitTask thread.
		if ( null == innerHandler ) {
			//处理子线程通过handler发过来的消息
			innerHandler = new LoadStepHandler(this);
		}
		if ( uiHandler != null ) {
			Message msg = uiHandler.obtainMessage(1, 1, 0);
			uiHandler.sendMessage(msg);
		}
		new Thread(new InitTask(this)).start();
	}
	
	final void collectUploadFile(){
		latestFile = "";
		ArrayList files = MiniUtil.listFilePaths(EmenuConfig.uploadDir);
		if ( files.size() > 0 ) {
			// The file kept is the last path in string order, e.g. a.zip and b.zip keep b.zip and
			// delete a.zip.
			Collections.sort(files);
			String lastFile = (String) files.get(files.size() - 1);
			files.remove(files.size() - 1);
			//只保留最新的文件,删除其余的
			for (Object oldFile : files) {
				MiniUtil.deleteFile((String) oldFile);
			}
			// Old files are deleted even when uploading is off; latestFile then stays empty and
			// nothing is sent.
			if ( EmenuConfig.uploadEnabled && EmenuConfig.uploadAllowed && EmenuConfig.uploadUrl.length() > 0 ) {
				latestFile = lastFile;
			}
		}
	}
	
	final void uploadLatestFile(){
		if ( latestFile.length() > 0 ) {
			// Created lazily and reused, so each call adds one more upload record to the same
			// transfer object.
			if ( uploader == null ) {
				uploader = new HttpFileTranser(new UploadResultHandler(this));
			}
			uploader.setConnectTimeout(5000);
			uploader.addFileUploadRecord(EmenuConfig.uploadUrl, latestFile);
			uploader.startFileTrans();
		}
	}
	
	final void checkDailyTask(){
		if ( MiniUtil.networkWifiConnected() ) {
			Date now = new Date();
			Date lastTime = new Date(AppPreferences.getAuthorLastUpdate(AppContext.getContext()));
			// Splits the elapsed milliseconds into parts, e.g. 90061000 ms gives 1 days 1 hour 1
			// min 1 sec.
			String elapsedInfo = "from last update author:" + (now.getTime() - lastTime.getTime()) / 1000L / 60L / 60L / 24L
					+ " days " + (now.getTime() - lastTime.getTime()) / 1000L / 60L / 60L % 24L + " hour "
					+ (now.getTime() - lastTime.getTime()) / 1000L / 60L % 60L + " min "
					+ (now.getTime() - lastTime.getTime()) / 1000L % 60L + " sec";
			//距上次更新已满一天
			if ( (now.getTime() - lastTime.getTime()) / 1000L / 60L / 60L / 24L >= 1L ) {
				// Integer division means 23h59m counts as 0 days. The time is stored right after
				// the task starts, not when it ends, so a failed task waits another full day.
				new Thread(new DailyUpdateTask(this)).start();
				AppPreferences.setAuthorLastUpdate(context, now.getTime());
				AppPreferences.commitPreferences(context);
			}
		}
	}
	
	public final void checkUpdate(){
		if ( uiHandler != null ) {
			// UI messages go out in this order: what=0, then what=1 with arg1=0, then what=3 once
			// the configuration has loaded.
			uiHandler.sendEmptyMessage(0);
			Message msg = uiHandler.obtainMessage(1, 0, 0);
			uiHandler.sendMessage(msg);
		}
		// The configuration must load before the check, because UpdateCallback reads updateMode,
		// updateUrl and bizDataDir from EmenuConfig.
		EmenuConfig.init();
		EmenuConfig.loadOemInfo();
		EmenuConfig.loadServerConfig(context);
		if ( uiHandler != null ) {
			uiHandler.sendEmptyMessage(3);
		}
		
		// A new library updater is made on every call, separate from the updater field; its result
		// reaches UpdateCallback asynchronously.
		com.velrelix.baselib.android.utils.AppUpdater m_NewVerFromHttp 
		= new com.velrelix.baselib.android.utils.AppUpdater(context);
		
		UpdateCallback cb = new UpdateCallback(this);
		String downDir = MiniUtil.cacheDirPath();
		m_NewVerFromHttp.callback = cb;
		m_NewVerFromHttp.fileName = "eMenuVersion.properties";
		m_NewVerFromHttp.saveDir = downDir;
		m_NewVerFromHttp.checkNewVersion();

	}
}
