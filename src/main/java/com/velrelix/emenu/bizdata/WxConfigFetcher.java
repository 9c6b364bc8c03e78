/*
 * Runnable that sends one CmdWXCONFIG request carrying the device UDID and terminal number to
 * EmenuConfig.mRestUrl. A reply with error code 0 is passed to WxConfig.loadConfig by
 * WxConfigResponseListener, and errors are ignored by WxConfigErrorListener.
 */
package com.velrelix.emenu.bizdata;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.baselib.android.net.rest.edjrest.EdjRestClient;
import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.rest.EmenuCmd.CmdWXCONFIG;

/*
 *  异步任务，用以获取微信服务配置
 */
public final class WxConfigFetcher implements Runnable {
    @Override
    public final void run() {
        CmdWXCONFIG cmd = new CmdWXCONFIG();
        cmd.udid = NativeHelper.getUDID();
        cmd.termno = NativeHelper.getTermNO();
        new EdjRestClient(AppContext.getContext(), EmenuConfig.mRestUrl, 0, 5000)
                .execute(cmd, new WxConfigResponseListener(this), new WxConfigErrorListener(this));
    }
}
