/*
 * Robolectric tests that start the welcome screen, Activity_BuffetEnter, with a StandIn that is
 * started before each test and stopped after it. They follow each start path: the first demo run's
 * data download and its reload, restoring a saved order, the version check and update, the licence
 * gate, the waiter call and order countdown, the picture and video screens, the crash log and the
 * log upload. Every test launches through launch() and waits with waitForWelcome, because the
 * welcome buttons appear only after start-up finishes. The static BizDataMgr and OrderMenuMgr
 * lists carry over between launches within one test.
 */
package com.velrelix.emenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.velrelix.emenu.bizdata.BizDataMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.rest.EmenuCmd;
import com.velrelix.widgetex.ProgressWheel;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Builds the activity and runs setup(), which takes it from create through resume and makes it
     * visible. The controller is returned so a test can take the activity or simply leave it
     * running.
     */
    static ActivityController<Activity_BuffetEnter> launch() {
        return Robolectric.buildActivity(Activity_BuffetEnter.class).setup();
    }

    static void waitForWelcome(Activity_BuffetEnter activity) {
        // Start-up finishes asynchronously, so the welcome screen counts as reached only once its
        // waiter-login button can be found. Tests call this before touching any welcome button.
        StandIn.waitUntil("the welcome screen", () -> activity.findViewById(R.id.btn_waiter_login) != null);
    }

    @Test
    public void firstDemoStartDownloadsDemoDataAndTheNextStartLoadsIt() {
        Activity_BuffetEnter activity = launch().get();
        // With no demo data present, a fresh start asks whether to fetch it. The positive button
        // accepts, and the download then runs in a ProgressDialog whose positive button reads 完成
        // when it ends.
        StandIn.waitUntil("the demo-data prompt", () -> StandIn.alert("演示模式下未发现演示数据") != null);
        StandIn.alert("演示模式下未发现演示数据").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil("the download", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && "完成".contentEquals(((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        ((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForWelcome(activity);
        // The download leaves the food table in the business data folder and a food picture such
        // as F001.png in the picture folder.
        assertTrue(new File(EmenuConfig.bizDataDir, "菜品表.csv").isFile());
        assertTrue(new File(EmenuConfig.foodPicDir, "F001.png").isFile());

        // The static room list is emptied here, so the counts asserted after the next launch (6
        // rooms, 10 foods, 3 categories) can only come from that start reading the downloaded
        // files.
        BizDataMgr.roomInfoList.clear();
        Activity_BuffetEnter next = launch().get();
        waitForWelcome(next);
        assertEquals(6, BizDataMgr.roomInfoList.size());
        assertEquals(10, BizDataMgr.foodInfoList.size());
        assertEquals(3, BizDataMgr.foodCategoryList.size());
    }

    @Test
    public void aStartWithDataInstalledRestoresTheSavedOrder() throws Exception {
        // The order is built and saved before launch, and init() runs again after the save. The
        // check after launch is therefore on the saved order: one F002 with quantity 2.0.
        standIn.installBizData();
        OrderMenuMgr.init();
        OrderMenuMgr.getCurrentMenu().putFood(new OrderMenuMgr.OrderFood(BizDataMgr.foodInfoMap.get("F002"), 2.0, ""));
        OrderMenuMgr.saveMenus();
        OrderMenuMgr.init();
        waitForWelcome(launch().get());
        assertEquals(1, OrderMenuMgr.getCurrentMenu().getOrderFoodList().size());
        assertEquals(2.0, OrderMenuMgr.getCurrentMenu().getOrderFoodList().get(0).getNum(), 0);
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheNoticeAndDownloadsThePackage() throws Exception {
        standIn.installBizData();
        File version = new File(standIn.dataDir, "version.properties");
        // Raises the server's version file from code 1 and name 1.0 to 2 and 2.0 by rewriting the
        // text between > and <, so the server offers a newer release than the one installed.
        java.nio.file.Files.write(version.toPath(), new String(java.nio.file.Files.readAllBytes(version.toPath()), "UTF-8")
                .replace(">1<", ">2<").replace(">1.0<", ">2.0<").getBytes("UTF-8"));
        // The first start only checks silently and caches the server's version file as
        // eMenuVersion.properties. The notice for 2.0 appears on the second start, which is
        // launched only after that cache exists.
        waitForWelcome(launch().get());
        File cached = new File(MiniUtil.cacheDirPath(), "eMenuVersion.properties");
        StandIn.waitUntil("the silent version check", cached::isFile);

        Activity_BuffetEnter second = launch().get();
        StandIn.waitUntil("the update notice", () -> StandIn.alert("检测到新版本 2.0") != null);
        // Accepting the notice downloads emenu.apk into the cache folder. The test waits until the
        // screen starts another activity, then checks that the file exists, that other users
        // cannot write it, and that the welcome screen is finishing.
        StandIn.alert("检测到新版本 2.0").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(MiniUtil.cacheDirPath(), "emenu.apk");
        StandIn.waitUntil("the package", () -> shadowOf(second).getNextStartedActivity() != null || false);
        assertTrue(apk.isFile());
        assertFalse(java.nio.file.Files.getPosixFilePermissions(apk.toPath()).contains(java.nio.file.attribute.PosixFilePermission.OTHERS_WRITE));
        assertTrue(second.isFinishing());
    }

    @Test
    public void aVersionFileWithoutANumericCodeIsACheckErrorNotACrash() throws Exception {
        standIn.installBizData();
        File version = new File(standIn.dataDir, "version.properties");
        // The version code becomes x, which cannot be read as a number. The second start must
        // still reach the welcome screen and not finish, so a bad code ends as a failed check
        // rather than a crash.
        java.nio.file.Files.write(version.toPath(), new String(java.nio.file.Files.readAllBytes(version.toPath()), "UTF-8")
                .replace(">1<", ">x<").getBytes("UTF-8"));
        waitForWelcome(launch().get());
        StandIn.waitUntil("the silent version check", new File(MiniUtil.cacheDirPath(), "eMenuVersion.properties")::isFile);
        Activity_BuffetEnter second = launch().get();
        waitForWelcome(second);
        StandIn.idle();
        assertFalse(second.isFinishing());
    }

    @Test
    public void unlicensedTheWelcomeScreensCommandsStopAtTheLicenceAlert() throws Exception {
        standIn.installBizData();
        Activity_BuffetEnter activity = launch().get();
        waitForWelcome(activity);
        // Without a licence, the call-waiter button stops at the alert saying the current licence
        // mode does not allow the function.
        activity.findViewById(R.id.btn_callwaiter).performClick();
        StandIn.idle();
        assertNotNull(StandIn.alert("当前授权模式不允许使用该功能"));
    }

    @Test
    public void licensedMyOrderCallWaiterAndTheCountdown() throws Exception {
        // The licence flag is static, so the finally block turns it off again even when an
        // assertion fails, keeping later tests unlicensed.
        NativeHelper.setLicensedForTest(true);
        try {
            standIn.installBizData();
            // Binds this terminal to desk A01. The waiter call then names that desk, and the
            // awaited toast says the waiter was sent to 大厅1号.
            android.preference.PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit()
                    .putString(AppContext.getContext().getString(R.string.key_deskbinded), "A01").commit();
            Activity_BuffetEnter activity = launch().get();
            waitForWelcome(activity);

            activity.findViewById(R.id.btn_callwaiter).performClick();
            StandIn.waitUntil("the waiter call", () -> "已通知服务员到大厅1号, 请稍候".equals(ShadowToast.getTextOfLatestToast()));

            // a member at the bound desk orders: one food sent, one still in the order
            EmenuCmd.CmdKT kt = new EmenuCmd.CmdKT();
            kt.deskcode = "A01";
            kt.num = "2";
            kt.waiter = "";
            // One-slot array that the listener writes and the lambdas poll, because Java lambdas
            // can capture only effectively final locals. It is cleared before the second request
            // so that the wait sees only the new reply.
            String[] reply = new String[1];
            new com.velrelix.emenu.profess.RestHelper(activity).request(kt, new Listener(reply), "");
            StandIn.waitUntil("the desk", () -> reply[0] != null);
            EmenuCmd.CmdDC dc = new EmenuCmd.CmdDC();
            dc.deskcode = "A01";
            dc.foodlist = java.util.Arrays.asList("A01|F001|1.0||||1|||1");
            reply[0] = null;
            new com.velrelix.emenu.profess.RestHelper(activity).request(dc, new Listener(reply), "", 1);
            StandIn.waitUntil("the sent food", () -> reply[0] != null);
            // A card login followed by F004 in the current order gives the order dialog one unsent
            // food, alongside the F001 already sent to A01 above.
            LoginManager.setLoginState(LoginMode.CARD, "M001", "王五");
            OrderMenuMgr.getCurrentMenu().putFood(new OrderMenuMgr.OrderFood(BizDataMgr.foodInfoMap.get("F004"), 1.0, ""));

            // Committing the menu opens the my-order dialog and shows the countdown wheel. The
            // dialog's list has four rows: row 1 is the unsent 拍黄瓜, row 2 is the 已送菜品 heading, and
            // row 3 is the sent 宫保鸡丁 record.
            Activity_BuffetEnter.sendMenuCommit(activity, 0);
            StandIn.waitUntil("my order", () -> activity.getFragmentManager().findFragmentByTag("dialogmyorderfood") != null);
            ProgressWheel wheel = activity.countdownWheel;
            assertEquals(View.VISIBLE, wheel.getVisibility());
            android.app.Dialog dialog = ((MyOrderDialog) activity.getFragmentManager().findFragmentByTag("dialogmyorderfood")).getDialog();
            ListView list = (ListView) dialog.findViewById(R.id.lv_myorder);
            StandIn.waitUntil("the sent foods", () -> list.getAdapter().getCount() == 4);
            assertEquals("拍黄瓜", ((OrderMenuMgr.OrderFood) list.getAdapter().getItem(1)).mFoodInfo.sName);
            assertEquals("已送菜品", list.getAdapter().getItem(2));
            assertEquals("宫保鸡丁", ((com.velrelix.emenu.bizdata.SentFoodRecord) list.getAdapter().getItem(3)).foodName);

            // Advancing the main looper by 21 minutes runs the countdown out, after which the
            // wheel shows the waiting-over label.
            ShadowLooper.idleMainLooper(21, TimeUnit.MINUTES);
            assertEquals(activity.getString(R.string.lab_waiting_over), wheel.getText());
        } finally {
            NativeHelper.setLicensedForTest(false);
        }
    }

    /**
     * Stores whichever answer arrives in reply[0]: the success text, the raw error, or a Volley
     * error turned into text. Each of these handlers returns true, while onResponse returns false.
     */
    static final class Listener implements com.velrelix.emenu.profess.RestHelper.ResultListener {
        final String[] reply;
        Listener(String[] reply) { this.reply = reply; }
        public boolean onResponse(boolean ok) { return false; }
        public boolean onSuccessResponse(String info) { reply[0] = info; return true; }
        public boolean onErrorResponse(String raw) { reply[0] = raw; return true; }
        public boolean onVolleyErrorResponse(com.android.volley.VolleyError err) { reply[0] = "" + err; return true; }
    }

    /**
     * Native graphics mode lets the intro picture decode into a bitmap whose width can be checked
     * to be above zero.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void thePictureBrowserPagesThroughTheIntroPicturesAndTheVideoPlays() throws Exception {
        standIn.installBizData();
        Activity_BuffetEnter activity = launch().get();
        waitForWelcome(activity);
        activity.findViewById(R.id.btn_intro).performClick();
        // The intent that the intro button started is passed to buildActivity, so the browser gets
        // the same extras. It pages through two pictures and can move to the second.
        ActivityBrowse browse = Robolectric.buildActivity(ActivityBrowse.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) browse.findViewById(R.id.browse_pager);
        assertEquals(2, pager.getAdapter().getCount());
        android.widget.ImageView picture = (android.widget.ImageView) pager.getChildAt(0).findViewById(R.id.browse_img_show);
        assertTrue(((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > 0);
        pager.setCurrentItem(1);
        StandIn.idle();
        assertEquals(1, pager.getCurrentItem());

        activity.findViewById(R.id.btn_video).performClick();
        // The video button's intent starts the player in the same way, and after idling its
        // VideoView is in the started state.
        Activity_VideoPlayer player = Robolectric.buildActivity(Activity_VideoPlayer.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        StandIn.idle();
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
    }

    @Test
    public void aCrashWritesItsLogToTheCrashFolder() {
        // External storage is reported as mounted before launch. The default uncaught-exception
        // handler is then called directly instead of throwing, so the test thread survives while
        // exactly one crash- file appears in the crash folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launch();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File[] logs = new File(EmenuConfig.crashDir).listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("crash-"));
    }

    @Test
    public void aStartUploadsTheNewestLogAndRunsTheDailyTask() throws Exception {
        standIn.installBizData();
        // Two logs wait in the upload folder: an empty crash-1.log and crash-2.log holding boom.
        // The start must put crash-2.log on the server under uploads, keep its content, and leave
        // the folder empty.
        new File(EmenuConfig.uploadDir, "crash-1.log").createNewFile();
        java.nio.file.Files.write(new File(EmenuConfig.uploadDir, "crash-2.log").toPath(), "boom".getBytes("UTF-8"));
        waitForWelcome(launch().get());
        File uploaded = new File(standIn.dataDir, "uploads/crash-2.log");
        StandIn.waitUntil("the upload", () -> uploaded.isFile() && !new File(EmenuConfig.uploadDir, "crash-2.log").exists());
        assertEquals("boom", new String(java.nio.file.Files.readAllBytes(uploaded.toPath()), "UTF-8"));
        assertEquals(0, new File(EmenuConfig.uploadDir).list().length);
        // A last-run time above zero in the preferences shows that the daily task ran during this
        // start.
        assertTrue(AppPreferences.getAuthorLastUpdate(AppContext.getContext()) > 0);
    }
}
