/*
 * Handles each outcome of the version check that AppUpdater.checkUpdate starts. The five outcomes
 * that mean no update will be installed all run the same steps. Each sends what=4 to the owner's
 * UI handler. When updateMode is 0, each also starts a single fallback download of the version
 * file from updateUrl. Each then either asks once whether to download demo data or continues
 * startup through owner.startUpdateThread. State lives on the owner: updater, demoDialog and the
 * static updateEnabled. The parse and file-finished hooks do nothing.
 */
package com.velrelix.emenu;

import android.app.Activity;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.baselib.android.utils.UpdateListener;
import com.velrelix.baselib.android.utils.VersionInfo;
import com.velrelix.emenu.util.SystemUiHelper;

final class UpdateCallback implements UpdateListener{
	/**
	 * Supplies the context, UI handler and shared fields; every handler here calls uiHandler
	 * without a null check, so the owner must be built with a handler.
	 */
	private final AppUpdater owner;
	UpdateCallback(AppUpdater au)
	{
		owner = au;
	}
	@Override
	public void onCheckCancel() {
		// 取消版本更新
		owner.uiHandler.sendEmptyMessage(4);
		// The null check on owner.updater limits the fallback to one download per AppUpdater, even
		// if several of these callbacks fire.
		if ( EmenuConfig.updateMode == 0 && null == owner.updater )
		{
			AppUpdater.updateEnabled = false;
			owner.updater = new com.velrelix.baselib.android.utils.AppUpdater(owner.context);
			String fn = "eMenuVersion.properties";
			String downDir = MiniUtil.cacheDirPath();
			owner.updater.downloadVersionFile(new UpdateCheckListener(owner),
					"http://" + EmenuConfig.updateUrl + "/", fn, downDir, 2000, 5000,true);
		}
		// installBizData copies downfinished.dat from the download directory into bizDataDir, so a
		// missing flag here means demo data was never installed.
		String finishedFlagFile = EmenuConfig.bizDataDir+"downfinished.dat";
		if ( owner.demoDialog == null 
			  && !MiniUtil.isFilePath(finishedFlagFile) 
			  && NativeHelper.isDemoMode() ) {
			owner.uiHandler.sendEmptyMessage(3);
			owner.demoDialog = DialogUtil.showAlertDialog(owner.context, "信息提示",
					"演示模式下未发现演示数据,您现在需要下载演示数据吗?","是", "否", 
					new BizDataDownloadClickListener(owner), new ResetDataClickListener(owner),
					R.drawable.icon_blue_information);
			// Not cancelable, so one of the two buttons must be chosen; startUpdateThread is not
			// called on this path, and the dialog's listeners take over.
			owner.demoDialog.setCancelable(false);
			owner.demoDialog.show();
			SystemUiHelper.hideStatusBar(owner.demoDialog);
		} else {
			// Reached when a prompt already exists, demo data is installed, or the app is not in
			// demo mode.
			owner.startUpdateThread();			
		}
	}
	@Override
	public void onCheckError() {
		// 检测版本更新失败
		owner.uiHandler.sendEmptyMessage(4);
		// Same fallback rule as onCheckCancel: started at most once, and only when updateMode is
		// 0.
		if ( EmenuConfig.updateMode == 0 && null == owner.updater )
		{
			AppUpdater.updateEnabled = false;
			owner.updater = new com.velrelix.baselib.android.utils.AppUpdater(owner.context);
			String fn = "eMenuVersion.properties";
			String downDir = MiniUtil.cacheDirPath();
			owner.updater.downloadVersionFile(new UpdateCheckListener(owner),
					"http://" + EmenuConfig.updateUrl + "/", fn, downDir, 2000, 5000,true);
		}
		String finishedFlagFile = EmenuConfig.bizDataDir+"downfinished.dat";
		// Same three conditions as in onCheckCancel decide between the prompt and continuing.
		if ( owner.demoDialog == null 
			  && !MiniUtil.isFilePath(finishedFlagFile) 
			  && NativeHelper.isDemoMode() ) {
			owner.uiHandler.sendEmptyMessage(3);
			owner.demoDialog = DialogUtil.showAlertDialog(owner.context, "信息提示",
					"演示模式下未发现演示数据,您现在需要下载演示数据吗?","是", "否", 
					new BizDataDownloadClickListener(owner), new ResetDataClickListener(owner), 
					R.drawable.icon_blue_information);
			owner.demoDialog.setCancelable(false);
			owner.demoDialog.show();
			SystemUiHelper.hideStatusBar(owner.demoDialog);
		} else {
			owner.startUpdateThread();			
		}
	}
	@Override
	public void onCheckNoNewVersion() {
		// 没有新版本
		owner.uiHandler.sendEmptyMessage(4);
		// Same one-time fallback as the other outcome handlers.
		if ( EmenuConfig.updateMode == 0 && null == owner.updater )
		{
			AppUpdater.updateEnabled = false;
			owner.updater = new com.velrelix.baselib.android.utils.AppUpdater(owner.context);
			String fn = "eMenuVersion.properties";
			String downDir = MiniUtil.cacheDirPath();
			owner.updater.downloadVersionFile(new UpdateCheckListener(owner),
					"http://" + EmenuConfig.updateUrl + "/", fn, downDir, 2000, 5000,true);
		}
		String finishedFlagFile = EmenuConfig.bizDataDir+"downfinished.dat";
		// Same demo-data prompt rule as the other outcome handlers.
		if ( owner.demoDialog == null 
			  && !MiniUtil.isFilePath(finishedFlagFile) 
			  && NativeHelper.isDemoMode() ) {
			owner.uiHandler.sendEmptyMessage(3);
			owner.demoDialog = DialogUtil.showAlertDialog(owner.context, "信息提示",
					"演示模式下未发现演示数据,您现在需要下载演示数据吗?","是", "否", 
					new BizDataDownloadClickListener(owner), new ResetDataClickListener(owner), 
					R.drawable.icon_blue_information);
			owner.demoDialog.setCancelable(false);
			owner.demoDialog.show();
			SystemUiHelper.hideStatusBar(owner.demoDialog);
		} else {
			owner.startUpdateThread();			
		}
	}
	@Override
	public void onDoActivityFinish() {
		// Notifies AppContext before finishing; the cast requires the owner's context to be an
		// Activity.
		AppContext.onExit();
		((Activity) owner.context).finish();
	}
	@Override
	public void onDownloadCancel() {
		// 取消下载
		owner.uiHandler.sendEmptyMessage(4);
		// Same one-time fallback as the other outcome handlers.
		if ( EmenuConfig.updateMode == 0 && null == owner.updater )
		{
			AppUpdater.updateEnabled = false;
			owner.updater = new com.velrelix.baselib.android.utils.AppUpdater(owner.context);
			String fn = "eMenuVersion.properties";
			String downDir = MiniUtil.cacheDirPath();
			owner.updater.downloadVersionFile(new UpdateCheckListener(owner),
					"http://" + EmenuConfig.updateUrl + "/", fn, downDir, 2000, 5000,true);
		}
		String finishedFlagFile = EmenuConfig.bizDataDir+"downfinished.dat";
		// Same demo-data prompt rule as the other outcome handlers.
		if ( owner.demoDialog == null 
			  && !MiniUtil.isFilePath(finishedFlagFile) 
			  && NativeHelper.isDemoMode() ) {
			owner.uiHandler.sendEmptyMessage(3);
			owner.demoDialog = DialogUtil.showAlertDialog(owner.context, "信息提示",
					"演示模式下未发现演示数据,您现在需要下载演示数据吗?","是", "否", 
					new BizDataDownloadClickListener(owner), new ResetDataClickListener(owner), 
					R.drawable.icon_blue_information);
			owner.demoDialog.setCancelable(false);
			owner.demoDialog.show();
			SystemUiHelper.hideStatusBar(owner.demoDialog);
		} else {
			owner.startUpdateThread();			
		}
	}
	@Override
	public void onDownloadFailed() {
		// 下载失败
		owner.uiHandler.sendEmptyMessage(4);
		// Same one-time fallback as the other outcome handlers.
		if ( EmenuConfig.updateMode == 0 && null == owner.updater )
		{
			AppUpdater.updateEnabled = false;
			owner.updater = new com.velrelix.baselib.android.utils.AppUpdater(owner.context);
			String fn = "eMenuVersion.properties";
			String downDir = MiniUtil.cacheDirPath();
			owner.updater.downloadVersionFile(new UpdateCheckListener(owner),
					"http://" + EmenuConfig.updateUrl + "/", fn, downDir, 2000, 5000,true);
		}
		String finishedFlagFile = EmenuConfig.bizDataDir+"downfinished.dat";
		// Same demo-data prompt rule as the other outcome handlers.
		if ( owner.demoDialog == null 
			  && !MiniUtil.isFilePath(finishedFlagFile) 
			  && NativeHelper.isDemoMode() ) {
			owner.uiHandler.sendEmptyMessage(3);
			owner.demoDialog = DialogUtil.showAlertDialog(owner.context, "信息提示",
					"演示模式下未发现演示数据,您现在需要下载演示数据吗?","是", "否", 
					new BizDataDownloadClickListener(owner), new ResetDataClickListener(owner), 
					R.drawable.icon_blue_information);
			owner.demoDialog.setCancelable(false);
			owner.demoDialog.show();
			SystemUiHelper.hideStatusBar(owner.demoDialog);
		} else {
			owner.startUpdateThread();			
		}

	}
	@Override
	public void onVersionFileDownFinish(boolean isSuccess) {
		// 下载配置文件完毕，isSuccess表示：是否成功
	}
	/**
	 * Returns null for every input, whatever the version string holds.
	 */
	@Override
	public VersionInfo onVersionFileParse(String verInfoStr) {
		return null;
	}
}
