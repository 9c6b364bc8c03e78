/*
 * Blocks its thread for up to about three seconds while it polls Wi-Fi state, and then always
 * signals the given handler with an empty message, whether Wi-Fi connected or not. Because it
 * sleeps, it must run off the UI thread.
 */
package com.velrelix.emenu.profess;

import android.os.Handler;

import com.velrelix.baselib.android.utils.MiniUtil;

final class WifiWaitRunnable implements Runnable {
    final RestHelper helper;

    private Handler handler = null;

    /**
     * @param handler 等待结束后接收空消息的Handler对象.<br>
     */
    WifiWaitRunnable(RestHelper helper, Handler handler) {
        this.helper = helper;
        this.handler = handler;
    }

    @Override
    public final void run() {
        long curr = System.currentTimeMillis();
        // 最多等待3秒，WIFI连接后提前结束
        while ((System.currentTimeMillis() - curr) < 3000) {
            try {
                // Wi-Fi is checked only after each 200 ms sleep, so the first check comes at about
                // 200 ms, and a loop started at 2900 ms elapsed ends near 3100 ms.
                Thread.sleep(200);
            } catch (InterruptedException exl) {
                // An interrupt ends the wait early but still falls through to the handler signal.
                break;
            }
            if (MiniUtil.networkWifiConnected()) {
                break;
            }
        }
        // With a null handler the wait still runs, but nothing is notified.
        if (this.handler != null) {
            this.handler.sendEmptyMessage(0);
        }
    }
}
