/*
 * Drives the settings screen Activity_SystemSet under Robolectric against a StandIn server that
 * setUp starts fresh for each test. Each test opens a header page the way a tap does, then calls
 * preference listeners, dialogs and alerts directly. Anything that waits on the network goes
 * through StandIn.waitUntil, which pumps the main looper until replies posted from other threads
 * have been handled. Several effects, such as the bound desk and the server port, are only checked
 * after the settings activity is finished and a second one has been built and stopped.
 */
package com.velrelix.emenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.rest.EmenuCmd;
import com.velrelix.widgetex.customkeyboard.KeyboardEditPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Replaced in every setUp; its dataDir is the server's own copy of stubs/data, which tests
     * edit or copy from.
     */
    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        // Must come before loadAll, because start resets the app's static singletons and writes
        // the server address and port into preferences.
        standIn = StandIn.start();
        // the app has started, without business data yet
        BizDataMgr.loadAll();
    }

    @After
    public void tearDown() {
        // The licence override is static, so it is cleared here; otherwise a licensed test would
        // leak into the next test in the same sandbox.
        NativeHelper.setLicensedForTest(false);
        standIn.stop();
    }

    private static Activity_SystemSet headers() {
        // Builds a new, fully set-up instance on every call, so state set before the call, such as
        // admin mode, is seen by the new activity.
        return Robolectric.buildActivity(Activity_SystemSet.class).setup().get();
    }

    /** Opens the header at that position as a person's tap does. */
    private static PreferenceFragment page(int position) {
        Activity_SystemSet list = headers();
        // Header positions follow the adapter order; position 0 is the system page, 1 the data
        // update page, and so on up to 5.
        PreferenceActivity.Header header = (PreferenceActivity.Header) list.getListAdapter().getItem(position);
        list.onHeaderClick(header, position);
        // Lets the fragment transaction commit; without it the fragment list would still be empty.
        StandIn.idle();
        // Relies on the page being the only fragment attached to the fresh activity.
        return (PreferenceFragment) list.getFragmentManager().getFragments().get(0);
    }

    /**
     * Finds the exit control by its visible label, so it returns null whenever the layout does not
     * show the label.
     */
    private static android.view.View exitButton(Activity_SystemSet activity) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<android.view.View>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.lab_exitapp), android.view.View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void click(PreferenceFragment page, String key) {
        Preference preference = page.findPreference(key);
        // Calls the listener directly instead of performClick, so the preference must have an
        // OnPreferenceClickListener; idle then runs whatever the listener posted.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        StandIn.idle();
    }

    private static String key(int id) {
        // Preference keys are string resources, so tests look them up rather than hard-coding
        // them.
        return AppContext.getContext().getString(id);
    }

    @Test
    public void headersOpenEachPageOnlyAnAdminMayExitAndEightTapsToggleDebugMode() {
        Activity_SystemSet list = headers();
        assertEquals(6, list.getListAdapter().getCount());
        // The first activity was built before admin mode was set, so no exit control may exist
        // yet.
        assertEquals(null, exitButton(list));
        for (int i = 0; i < 6; i++) {
            assertNotNull(page(i));
        }

        PreferenceActivity.Header system = (PreferenceActivity.Header) list.getListAdapter().getItem(0);
        // Exactly eight taps on header 0 are what the assertion below expects to switch debug mode
        // on.
        for (int i = 0; i < 8; i++) {
            list.onHeaderClick(system, 0);
        }
        assertTrue(AppPreferences.isUserDebugMode(list));

        LoginManager.setAdminMode();
        // A new activity is needed because list was built while not in admin mode.
        Activity_SystemSet admin = headers();
        exitButton(admin).performClick();
        // Confirms the exit alert with its positive button; the app must then finish the activity
        // and kill its own process, which ShadowProcess records.
        StandIn.answer("确定要退出应用吗?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(admin.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void systemParametersVersionServerAddressHardwareIdAndLicence() throws Exception {
        File version = new File(standIn.dataDir, "version.properties");
        // Rewrites the server copy's version file, changing the tagged values 1 to 3 and 1.0 to
        // 3.0, so the server offers 3.0 while the terminal still reports 1.0.
        java.nio.file.Files.write(version.toPath(), new String(java.nio.file.Files.readAllBytes(version.toPath()), "UTF-8")
                .replace(">1<", ">3<").replace(">1.0<", ">3.0<").getBytes("UTF-8"));
        PreferenceFragment system = page(0);
        assertEquals("当前版本: 1.0", system.findPreference(key(R.string.key_version)).getSummary().toString());
        // The click starts a version check; the update alert names the server's 3.0 and may arrive
        // after several looper rounds.
        click(system, key(R.string.key_version));
        StandIn.waitUntil("the update notice", () -> StandIn.alert("检测到新版本 3.0") != null);

        // The hardware id summary is filled in asynchronously and must equal NativeHelper.getUDID.
        StandIn.waitUntil("the hardware id", () -> NativeHelper.getUDID().equals(
                String.valueOf(system.findPreference(key(R.string.key_hardid)).getSummary())));
        StandIn.waitUntil("the licence", () -> String.valueOf(system.findPreference(key(R.string.key_authorinfo)).getSummary()).startsWith("未授权"));
        // With no licence on the server, the refresh ends in a failure toast, a refusal in the
        // summary and the terminal staying in demo mode.
        click(system, key(R.string.key_authorinfo));
        StandIn.waitUntil("the refusal", () -> "授权信息更新失败,请检查网络设置!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(String.valueOf(system.findPreference(key(R.string.key_authorinfo)).getSummary()).contains("授权被拒绝"));
        assertTrue(NativeHelper.isDemoMode());

        Preference address = system.findPreference(key(R.string.key_server_addr));
        // Preloads a one-entry bizcmdlist, so a count above 1 later can only come from a config
        // fetched again from the server.
        WxConfig.loadConfig("bizcmdlist=kt 1");
        assertTrue(address.getOnPreferenceChangeListener().onPreferenceChange(address, "127.0.0.1"));
        assertEquals("http://127.0.0.1:" + standIn.server.getPort() + "/emenu/rest", EmenuConfig.mRestUrl);
        StandIn.waitUntil("the server config", () -> WxConfig.getBizCmdCount() > 1);
    }

    private static ProgressDialog progress() {
        // Returns null when the latest dialog is missing or of another kind, so polling conditions
        // can test it without casting first.
        return ShadowDialog.getLatestDialog() instanceof ProgressDialog ? (ProgressDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static void waitForDownload() {
        // A download is finished once the progress dialog's positive button shows the completion
        // label.
        StandIn.waitUntil("the download", () -> progress() != null
                && "完成".contentEquals(progress().getButton(DialogInterface.BUTTON_POSITIVE).getText()));
    }

    @Test
    public void businessDataIsDownloadedAfterTheLoginCheckAndLoadedOnTheNextStart() throws Exception {
        // This test needs a licensed terminal; tearDown clears the override.
        NativeHelper.setLicensedForTest(true);
        PreferenceFragment update = page(1);
        click(update, "key_bizdata_update");
        // The first attempt stops at a login prompt, because no login has yet been recorded for
        // this terminal.
        StandIn.waitUntil("the login check", () -> progress() != null && String.valueOf(shadowOf(progress()).getMessage()).contains("请登录后再进行营业数据下载"));
        // Dismisses the prompt before logging in.
        progress().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A login is sent straight to the server, as another terminal would send it, carrying this
        // terminal's UDID; the reply is not checked.
        EmenuCmd.CmdDL dl = new EmenuCmd.CmdDL();
        dl.userid = "1001";
        dl.pwd = "1234";
        dl.udid = NativeHelper.getUDID();
        standIn.ask(dl);
        // Reopens the page in a new activity for a clean second attempt.
        update = page(1);
        click(update, "key_bizdata_update");
        waitForDownload();
        progress().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the restart alert must start Activity_BuffetEnter, which is then built from
        // that very intent.
        StandIn.answer("重新启动", DialogInterface.BUTTON_POSITIVE);
        Intent restart = shadowOf(RuntimeEnvironmentHolder.app()).getNextStartedActivity();
        assertEquals(Activity_BuffetEnter.class.getName(), restart.getComponent().getClassName());
        Activity_BuffetEnter launcher = Robolectric.buildActivity(Activity_BuffetEnter.class, restart).setup().get();
        StartTest.waitForWelcome(launcher);
        // The downloaded stub data holds 10 foods, and the picture of the last one, F010.png, must
        // be on disk.
        assertEquals(10, BizDataMgr.foodInfoList.size());
        assertTrue(new File(EmenuConfig.foodPicDir, "F010.png").isFile());
    }

    @Test
    public void demoDataAfterTheWarning() {
        NativeHelper.setLicensedForTest(true);
        click(page(1), "key_demodata_update");
        // Demo data is only fetched after the warning alert has been confirmed.
        StandIn.answer("更新为演示数据", DialogInterface.BUTTON_POSITIVE);
        waitForDownload();
        assertTrue(new File(EmenuConfig.bizDataDir, "菜品表.csv").isFile());
        assertTrue(new File(EmenuConfig.bizDataDir, "intro/intro2.png").isFile());
        progress().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Declining the restart leaves the activity running; the files are already checked above.
        StandIn.answer("重新启动", DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void aDownloadCancelledMidwayInstallsNothing() {
        // Without a licence set, the demo download is started and then cut short.
        click(page(1), "key_demodata_update");
        StandIn.waitUntil("the download", () -> progress() != null && progress().isShowing());
        // Pressing the positive button while the download is still running cancels it.
        progress().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deadline is computed once outside the lambda; waiting 2 s of real time while pumping
        // the looper gives late replies time to arrive.
        long end = System.currentTimeMillis() + 2000;
        StandIn.waitUntil("a quiet moment", () -> System.currentTimeMillis() > end);
        assertFalse(new File(EmenuConfig.bizDataDir, "菜品表.csv").isFile());
        // The finish marker must be absent too, so a cancelled download cannot be taken for a
        // complete one.
        assertFalse(new File(EmenuConfig.bizDownDir, "downfinished.dat").isFile());
    }

    @Test
    public void menuParametersModeAndDeskBinding() throws Exception {
        PreferenceFragment menu = page(2);
        // With no business data there are no desks, so binding only shows a toast.
        click(menu, key(R.string.key_deskbinded));
        assertEquals(menu.getString(R.string.msg_desklistisnull), ShadowToast.getTextOfLatestToast());

        standIn.installBizData();
        ListPreference mode = (ListPreference) menu.findPreference(key(R.string.key_modesel));
        // Calling the listener does not store the value, so setValue follows to persist mode 1.
        mode.getOnPreferenceChangeListener().onPreferenceChange(mode, "1");
        mode.setValue("1");
        assertEquals(menu.getString(R.string.msg_setbinddesk), ShadowToast.getTextOfLatestToast());
        assertTrue(menu.findPreference(key(R.string.key_deskbinded)).isEnabled());
        click(menu, key(R.string.key_deskbinded));
        // The desk dialog is shown as a DialogFragment under the tag "test".
        GridView desks = (GridView) ((android.app.DialogFragment) menu.getFragmentManager().findFragmentByTag("test")).getDialog().findViewById(R.id.gv_desklist);
        // Position 4, the fifth desk in the stub data, is B01; it becomes the summary and the
        // stored binding.
        desks.performItemClick(desks.getAdapter().getView(4, null, desks), 4, 4);
        StandIn.idle();
        assertEquals("B01", menu.findPreference(key(R.string.key_deskbinded)).getSummary().toString());
        assertEquals("B01", AppPreferences.getDeskBinded(AppContext.getContext()));
        assertTrue(AppPreferences.isModeSel());

        menu.getActivity().finish();
        // The binding reaches the current order only once a settings activity is paused and
        // stopped, so a second one is driven through those steps.
        Robolectric.buildActivity(Activity_SystemSet.class).setup().pause().stop();
        assertEquals("B01", OrderMenuMgr.getCurrentMenu().getDeskCode());
    }

    @Test
    public void theAdminPasswordShowsNoValue() {
        // The password is stored before the page opens, so the page reads an existing value and
        // must still show no summary.
        android.preference.PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit()
                .putString(key(R.string.key_adminpasswd), "8888").commit();
        PreferenceFragment gui = page(4);
        assertEquals(null, gui.findPreference(key(R.string.key_adminpasswd)).getSummary());
    }

    @Test
    public void networkParametersThroughTheCustomKeyboardAndTheSystemScreens() {
        PreferenceFragment network = page(3);
        KeyboardEditPreference port = (KeyboardEditPreference) network.findPreference(key(R.string.key_server_port));
        try {
            // DialogPreference.onClick is protected; reflection opens the dialog exactly as a tap
            // would.
            java.lang.reflect.Method onClick = android.preference.DialogPreference.class.getDeclaredMethod("onClick");
            onClick.setAccessible(true);
            onClick.invoke(port);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StandIn.idle();
        android.widget.EditText field = port.getEditText();
        // Focusing the field is what makes the custom keyboard popup appear.
        field.requestFocus();
        StandIn.idle();
        PopupWindow keyboard = shadowOf(RuntimeEnvironmentHolder.app()).getLatestPopupWindow();
        GridLayout keys = (GridLayout) keyboard.getContentView().findViewById(R.id.glayout_keyboard);
        // The cursor goes to the end so each digit is appended after CLR has emptied the field.
        field.setSelection(field.length());
        // Keys match by tag or by button text; CLR, 9, 0, 9, 0 leaves 9090, and a key matched
        // twice would enter its digit twice.
        for (String digit : new String[]{"CLR", "9", "0", "9", "0"}) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                android.view.View k = keys.getChildAt(i);
                if (digit.equals(k.getTag()) || (k instanceof Button && digit.equals(((Button) k).getText().toString()))) {
                    k.performClick();
                }
            }
        }
        ((android.app.AlertDialog) port.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idle();
        // OK stores the typed text as the preference value.
        assertEquals("9090", port.getValue());

        click(network, key(R.string.key_android_wifi_setting));
        // The Wi-Fi entry hands off to the system Wi-Fi settings screen; the "other" page's entry
        // below opens the general system settings.
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(network.getActivity()).getNextStartedActivity().getAction());
        PreferenceFragment other = page(5);
        click(other, key(R.string.key_android_sys_setting));
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(other.getActivity()).getNextStartedActivity().getAction());

        // leaving the settings applies the new port
        network.getActivity().finish();
        Robolectric.buildActivity(Activity_SystemSet.class).setup().pause().stop();
        // The new port reaches EmenuConfig only after the activity is left, so serverPort reads
        // 9090 only after the stop above.
        assertEquals(9090, EmenuConfig.serverPort);
    }

    static final class RuntimeEnvironmentHolder {
        /**
         * Gives both this test and StandIn-driven flows one way to reach the Robolectric
         * application for its shadow.
         */
        static android.app.Application app() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
