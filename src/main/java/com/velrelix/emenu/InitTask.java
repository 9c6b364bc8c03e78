/*
 * Background job that runs the startup loading steps strictly in order. Through AppUpdater's
 * innerHandler it sends message 1, with the step number in arg1, before each step, and message 2
 * after all steps have returned.
 */
package com.velrelix.emenu;

import com.velrelix.emenu.bizdata.BizDataDownloader;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.WxConfig;

/**
 * 启动时在后台线程中初始化数据: 安装已下载的营业数据, 加载营业数据, 服务配置及保存的订单,
 * 整理待上传的日志; 每一步通知LoadStepHandler, 最后发送消息2.
 */
final class InitTask implements Runnable {
	final AppUpdater owner;

	InitTask(AppUpdater owner) {
		this.owner = owner;
	}

	private void step(int index) {
		owner.innerHandler.sendMessage(owner.innerHandler.obtainMessage(1, index, 0));
	}

	@Override
	public void run() {
		step(1);
		BizDataDownloader.installBizData();
		step(2);
		BizDataMgr.loadAll();
		step(3);
		WxConfig.restoreConfigFromFile();
		step(4);
		OrderMenuMgr.init();
		OrderMenuMgr.loadMenus();
		step(5);
		owner.collectUploadFile();
		owner.innerHandler.sendEmptyMessage(2);
	}
}
