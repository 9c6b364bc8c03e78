/*
 * Start screen that shows a splash layout while AppUpdater runs its checks and initialization,
 * reporting through BuffetEnterHandler. It then switches to the welcome layout, whose buttons open
 * login, orders, waiter call, settings, about, image browsing and video. A broadcast receiver
 * registered for the activity's lifetime lets other screens start or stop the serving countdown
 * shown on the progress wheel.
 */
package com.velrelix.emenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.exlib.BaseActivity;
import com.velrelix.emenu.profess.RestHelper;
import com.velrelix.emenu.rest.EmenuCmd;
import com.velrelix.widgetex.ProgressWheel;

import java.util.ArrayList;

/**
 * 启动界面: 加载配置与营业数据期间显示进度, 完成后显示欢迎界面(登录, 我的订单, 呼叫服务员,
 * 上菜倒计时, 系统设置, 关于, 菜品介绍, 优惠活动, 宣传视频).
 */
public class Activity_BuffetEnter extends BaseActivity {
	static final String ACTION_MENU_COMMIT = "com.velrelix.emenu.menucommit";
	/** 上菜倒计时的分钟数 */
	static int countdownMinutes = 0;

	ProgressDialog progressDialog = null;
	String pendingText = "";
	ProgressWheel countdownWheel = null;
	private WaitingCountDownTimer countdownTimer = null;
	private MenuCommitReceiver commitReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The check keeps a recreated activity from installing a second reporter over the first.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogReporter)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashLogReporter());
		}
		setContentView(R.layout.activity_buffet_splash);
		commitReceiver = new MenuCommitReceiver(this);
		// Paired with the unregister in onDestroy, so the receiver lives exactly as long as the
		// activity.
		registerReceiver(commitReceiver, new IntentFilter(ACTION_MENU_COMMIT));
		new AppUpdater(this, new BuffetEnterHandler(this)).checkUpdate();
	}

	@Override
	protected void onDestroy() {
		// stopCountdown tolerates a missing timer and wheel, so it also works when the welcome
		// layout was never shown.
		stopCountdown();
		unregisterReceiver(commitReceiver);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * 通知欢迎界面: 0 订单已提交(开始倒计时并显示我的订单), 1 停止倒计时.
	 */
	public static void sendMenuCommit(Context context, int timerType) {
		Intent intent = new Intent(ACTION_MENU_COMMIT);
		intent.putExtra("key_counttimer_paramname", timerType);
		context.sendBroadcast(intent);
	}

	final void switchLayoutAfterInit() {
		setContentView(R.layout.activity_buffet_welcome);
		// countdownWheel exists only after this layout switch, so startCountdown must not run
		// before it.
		countdownWheel = (ProgressWheel) findViewById(R.id.countdown_wheel);
	}

	final void startCountdown() {
		// Any running timer is cancelled first, so at most one countdown is active.
		stopCountdown();
		// The wheel counts seconds and the timer counts milliseconds. For 15 minutes the wheel
		// maximum is 900 and the duration is 900000 ms; the long literal keeps the product from
		// overflowing int.
		countdownWheel.setMaxProgress(countdownMinutes * 60);
		countdownWheel.setVisibility(View.VISIBLE);
		countdownTimer = new WaitingCountDownTimer(this, countdownMinutes * 60000L);
		countdownTimer.start();
	}

	final void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (countdownWheel != null) {
			countdownWheel.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 以最近登录的会员卡确认餐台状态, 已开台时显示我的订单.
	 */
	final void requestMyOrders() {
		LoginManager.loginByMemberCard(new RestHelper(this), LoginManager.getCardNo(), "", new BuffetOrderCallback(this));
	}

	public void onWaiterLoginClick(View view) {
		startActivity(new Intent(this, ActivityLogin.class).putExtra("mode", 0));
	}

	public void onMemberLoginClick(View view) {
		startActivity(new Intent(this, ActivityLogin.class).putExtra("mode", 1));
	}

	public void onMyOrderClick(View view) {
		requestMyOrders();
	}

	public void onCallWaiterClick(View view) {
		EmenuCmd.CmdHFWY cmd = new EmenuCmd.CmdHFWY();
		cmd.desk = AppPreferences.getDeskBinded(this);
		new RestHelper(this).request(cmd, new BuffetResultListener(this), "正在呼叫服务员...");
	}

	public void onSettingsClick(View view) {
		// Settings open only after a successful login in the dialog. Every callback returns false,
		// and failure or cancellation does nothing here.
		new LoginDialog(new LoginCallback() {
			@Override
			public boolean onSuccess(String text) {
				// Reuses BuffetActivityResultListener with request code 1 and no data, as if a
				// result had arrived.
				new BuffetActivityResultListener(Activity_BuffetEnter.this).onActivityResult(1, null);
				return false;
			}

			@Override
			public boolean onError(String text) {
				return false;
			}

			@Override
			public boolean onVolleyError(VolleyError error) {
				return false;
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onCancelled() {
			}
		}).show(getFragmentManager(), "login");
	}

	public void onAboutClick(View view) {
		new AboutDialog().show(getFragmentManager(), "about");
	}

	public void onIntroClick(View view) {
		browse("intro/");
	}

	public void onDiscountClick(View view) {
		browse("disc/");
	}

	private void browse(String folder) {
		// The folder's file paths become the "paths" array that ActivityBrowse pages through; an
		// empty folder gives an empty array.
		ArrayList files = MiniUtil.listFilePaths(EmenuConfig.bizDataDir + folder);
		startActivity(new Intent(this, ActivityBrowse.class)
				.putExtra("paths", (String[]) files.toArray(new String[files.size()])));
	}

	public void onVideoClick(View view) {
		ArrayList files = MiniUtil.listFilePaths(EmenuConfig.bizDataDir + "video/");
		// Only the first file is played; with no file the click does nothing.
		if (files.size() > 0) {
			startActivity(new Intent(this, Activity_VideoPlayer.class).putExtra("path", (String) files.get(0)));
		}
	}
}
