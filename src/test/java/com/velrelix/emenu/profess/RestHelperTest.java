/*
 * Robolectric tests for RestHelper.request on a plain Activity. Without a licence, a command is
 * stopped by an alert and never sent. With one, it goes to the StandIn server and its answer
 * reaches the ResultListener as success text or an error. While Wi-Fi is on but not connected, the
 * request waits behind a progress message. tearDown clears the static licence flag so later tests
 * start unlicensed.
 */
package com.velrelix.emenu.profess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.volley.VolleyError;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.StandIn;
import com.velrelix.emenu.rest.EmenuCmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** RestHelper sends the business commands only under a licence. */
@RunWith(RobolectricTestRunner.class)
public class RestHelperTest {
    private StandIn standIn;
    private Activity activity;
    private String success;
    private String error;

    /**
     * Copies each answer into a field, with success text going to success and a raw refusal or
     * Volley error going to error as text. The tests wait until either field is set.
     */
    private final RestHelper.ResultListener listener = new RestHelper.ResultListener() {
        public boolean onResponse(boolean ok) { return false; }
        public boolean onSuccessResponse(String info) { success = info; return true; }
        public boolean onErrorResponse(String raw) { error = raw; return true; }
        public boolean onVolleyErrorResponse(VolleyError err) { error = String.valueOf(err); return true; }
    };

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        NativeHelper.setLicensedForTest(false);
        standIn.stop();
    }

    /**
     * An open-desk command for three guests served by waiter 1001; each call builds a fresh one.
     */
    private static EmenuCmd.CmdKT openDesk(String desk) {
        EmenuCmd.CmdKT kt = new EmenuCmd.CmdKT();
        kt.deskcode = desk;
        kt.num = "3";
        kt.waiter = "1001";
        return kt;
    }

    @Test
    public void unlicensedEveryCommandStopsAtTheLicenceAlert() {
        new RestHelper(activity).request(openDesk("A01"), listener, "正在开台...");
        StandIn.idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(alert).getMessage()).contains("当前授权模式不允许使用该功能"));
        assertNull(success);
        // nothing reached the server: the desk is still free
        NativeHelper.setLicensedForTest(true);
        // With the licence on, the identical request succeeds, and the reply reports A01 opened
        // with 3 guests.
        new RestHelper(activity).request(openDesk("A01"), listener, "正在开台...");
        StandIn.waitUntil("the reply", () -> success != null || error != null);
        assertEquals("餐台A01开台成功, 人数3", success);
    }

    @Test
    public void licensedTheServersRefusalReachesTheListener() {
        NativeHelper.setLicensedForTest(true);
        // A03 was never opened, so the server refuses the ordered-food query. The refusal text
        // arrives through onErrorResponse, not onSuccessResponse.
        EmenuCmd.CmdYDCP ydcp = new EmenuCmd.CmdYDCP();
        ydcp.deskcode = "A03";
        new RestHelper(activity).request(ydcp, listener, "正在查询...");
        StandIn.waitUntil("the reply", () -> success != null || error != null);
        assertEquals("餐台A03未开台", error);
    }

    @Test
    public void wifiThatIsOnButNotConnectedIsWaitedFor() {
        NativeHelper.setLicensedForTest(true);
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is reported as available but disconnected. The request then shows a progress
        // message about trying to open the Wi-Fi connection and sends nothing, so no success
        // arrives.
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI,
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        new RestHelper(activity).request(openDesk("A01"), listener, "正在开台...");
        StandIn.idle();
        assertEquals("正在尝试打开Wifi网络连接...", String.valueOf(org.robolectric.Shadows.shadowOf(
                (android.app.ProgressDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage()));
        assertNull(success);
    }
}
