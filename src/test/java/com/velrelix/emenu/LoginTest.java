/*
 * Drives the login paths end to end under Robolectric: the waiter's password and staff card pages,
 * member card login at a bound desk, the login dialog for admin and waiters, demo mode, logout and
 * the about box. Each test starts StandIn and installs its business data. Most tests switch the
 * licence on and load the server config before building any screen; the tests that skip this run
 * unlicensed, in demo mode. Screens are built with Robolectric and then pumped with StandIn.idle
 * or StandIn.waitUntil until the asserted state appears. LoginManager holds the login state that
 * every test reads back.
 */
package com.velrelix.emenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.velrelix.baselib.android.AppContext;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.profess.ActivityMainProfess;
import com.velrelix.emenu.rest.EmenuCmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandIn standIn;
    /**
     * Set by the callback's onSuccess; it stays null until a login in the dialog succeeds.
     */
    private String success;
    private boolean cancelled;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.installBizData();
    }

    @After
    public void tearDown() {
        // Licensing is switched back off after every test so it does not carry into the next one.
        NativeHelper.setLicensedForTest(false);
        standIn.stop();
    }

    /**
     * commit writes synchronously, so a screen built right after this call reads the new value.
     */
    private static void pref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit().putString(key, value).commit();
    }

    /** The login page in the pager that holds the view with that id. */
    static View page(View root, int pagerId, int id) {
        ViewPager pager = (ViewPager) root.findViewById(pagerId);
        // Only pages the ViewPager has already created as children are searched; a page not yet
        // created is not found, and the AssertionError is thrown.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page with that view");
    }

    private ActivityLogin loginScreen(int mode) {
        // These tests pass mode 0 for the waiter pages and 1 for member cards.
        return Robolectric.buildActivity(ActivityLogin.class,
                new Intent(AppContext.getContext(), ActivityLogin.class).putExtra("mode", mode)).setup().get();
    }

    /**
     * Fills both fields of a manual login page and presses its login button; the result arrives
     * later, so callers wait or assert afterwards.
     */
    private static void type(View page, String user, String pwd) {
        ((EditText) page.findViewById(R.id.tx_username)).setText(user);
        ((EditText) page.findViewById(R.id.text_pwd)).setText(pwd);
        page.findViewById(R.id.btn_waiter_login).performClick();
    }

    /**
     * Every handler returns false; only onSuccess and onCancelled record anything, into success
     * and cancelled.
     */
    private final LoginCallback callback = new LoginCallback() {
        public boolean onVolleyError(VolleyError error) { return false; }
        public boolean onError(String text) { return false; }
        public boolean onSuccess(String text) { success = text; return false; }
        public void onFinished() { }
        public void onCancelled() { cancelled = true; }
    };

    @Test
    public void waiterManualLoginOpensTheOrderingScreenAndAWrongPasswordStays() throws Exception {
        NativeHelper.setLicensedForTest(true);
        standIn.loadServerConfig();
        ActivityLogin screen = loginScreen(0);
        View manual = page(screen.getWindow().getDecorView(), R.id.view_pager, R.id.text_pwd);
        // 9999 is not the password of 1001, so the author error text must appear and the user
        // stays logged out.
        type(manual, "1001", "9999");
        TextView error = (TextView) manual.findViewById(R.id.text_login_error);
        StandIn.waitUntil("the refusal", () -> error.getText().length() > 0);
        assertEquals(screen.getString(R.string.msg_error_author), error.getText().toString());
        assertFalse(screen.isFinishing());
        assertTrue(LoginManager.isLoggedOut());

        // Narrows the allowed business commands to kt, so the wait at the end only passes after
        // the login brings in a config that allows yddd.
        WxConfig.loadConfig("bizcmdlist=kt 1");
        type(manual, "1001", "1234");
        // The screen finishing is the sign that the login went through and started the next
        // activity.
        StandIn.waitUntil("the login", screen::isFinishing);
        assertTrue(LoginManager.isUserMode());
        assertEquals("1001", LoginManager.getUserId());
        assertEquals("张三", LoginManager.getStatusText());
        assertEquals(ActivityMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        StandIn.waitUntil("the server config", () -> WxConfig.isBizCmdAllowed("yddd"));
    }

    @Test
    public void staffCardLoginAndAnUnknownCard() throws Exception {
        NativeHelper.setLicensedForTest(true);
        standIn.loadServerConfig();
        ActivityLogin screen = loginScreen(0);
        View card = page(screen.getWindow().getDecorView(), R.id.view_pager, R.id.btn_waiter_card_login_cancel);
        TextView input = (TextView) card.findViewById(R.id.tx_username);
        TextView error = (TextView) card.findViewById(R.id.text_login_error);
        // Setting the text alone starts the card lookup, with no button pressed; C9999 is unknown
        // and must be refused.
        input.setText("C9999");
        StandIn.waitUntil("the card refusal", () -> error.getText().toString().contains("员工卡无效或未激活"));
        assertTrue(LoginManager.isLoggedOut());

        // Card C1002 logs in user 1002, and the login is remembered as a card login.
        input.setText("C1002");
        StandIn.waitUntil("the card login", screen::isFinishing);
        assertEquals("1002", LoginManager.getUserId());
        assertTrue(AppPreferences.isWaiterLastCardLogin(screen));
    }

    @Test
    public void memberCardLoginAtAnOpenDeskGoesInAndAtAClosedDeskAsksTheGuestCount() throws Exception {
        NativeHelper.setLicensedForTest(true);
        standIn.loadServerConfig();
        // Binds desk A02 before the member screen is built, so the screen sees the binding.
        pref(AppContext.getContext().getString(R.string.key_deskbinded), "A02");
        ActivityLogin screen = loginScreen(1);
        TextView input = (TextView) page(screen.getWindow().getDecorView(), R.id.view_pager, R.id.tx_username).findViewById(R.id.tx_username);
        input.setText("M002");
        // The screen does not finish; instead a guest count dialog appears as its first fragment,
        // which the test waits for.
        StandIn.waitUntil("the guest count", () -> screen.getFragmentManager().getFragments().size() > 0);
        PeopleNumDialog dialog = (PeopleNumDialog) screen.getFragmentManager().getFragments().get(0);
        // Lets the dialog create its views before the picker is touched.
        StandIn.idle();
        dialog.numberPicker.setValue(3);
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        StandIn.waitUntil("the table", screen::isFinishing);
        assertTrue(LoginManager.isCardMode());
        // Card M002 comes back with a balance of 50.5.
        assertEquals(50.5, LoginManager.getBalance(), 0.001);
        EmenuCmd.CmdTHKX thkx = new EmenuCmd.CmdTHKX();
        thkx.deskcode = "A02";
        // The desk state that StandIn returns for A02 must now include the guest count of 3 chosen
        // above.
        assertTrue(standIn.ask(thkx)[1].contains("人数3"));

        // A02 was opened by the first login, so card M001 goes straight to ActivityMain without a
        // guest count.
        ActivityLogin again = loginScreen(1);
        ((TextView) page(again.getWindow().getDecorView(), R.id.view_pager, R.id.tx_username).findViewById(R.id.tx_username)).setText("M001");
        StandIn.waitUntil("the open desk", again::isFinishing);
        assertEquals(ActivityMain.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminLoginInTheDialogRemembersNothingButChecksThePassword() {
        NativeHelper.setLicensedForTest(true);
        // The admin password is set to 8888; user 0000 is then checked against it.
        pref(AppContext.getContext().getString(R.string.key_adminpasswd), "8888");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginDialog dialog = new LoginDialog(callback);
        dialog.show(host.getFragmentManager(), "login");
        StandIn.idle();
        View manual = page(dialog.getDialog().getWindow().getDecorView(), R.id.view_pager, R.id.text_pwd);
        type(manual, "0000", "1234");
        // The wrong admin password leaves success null.
        assertEquals(null, success);
        type(manual, "0000", "8888");
        // The right password reports an empty text, switches to admin mode and dismisses the
        // dialog.
        assertEquals("", success);
        assertTrue(LoginManager.isAdminMode());
        // Passes whether the dialog fragment was removed or only its dialog was hidden.
        assertFalse(dialog.isAdded() && dialog.getDialog().isShowing());
    }

    @Test
    public void aWaiterLoginInTheDialogRemembersTheCodeWhenAsked() throws Exception {
        NativeHelper.setLicensedForTest(true);
        standIn.loadServerConfig();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginDialog(callback).show(host.getFragmentManager(), "login");
        StandIn.idle();
        View manual = page(((LoginDialog) host.getFragmentManager().findFragmentByTag("login")).getDialog().getWindow().getDecorView(),
                R.id.view_pager, R.id.text_pwd);
        ((CheckBox) manual.findViewById(R.id.cb_remember_me)).setChecked(true);
        // With remember me checked, the waiter code is stored in preferences once the login
        // succeeds.
        type(manual, "1002", "5678");
        StandIn.waitUntil("the login", () -> success != null);
        assertEquals("1002", AppPreferences.getLoginRememberMeCode(host));
        assertEquals("李四", LoginManager.getStatusText());
    }

    @Test
    public void inDemoModeTheDialogTakesAnyPasswordAndTheScreenEntersAfterThreeSeconds() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginDialog dialog = new LoginDialog(callback);
        dialog.show(host.getFragmentManager(), "login");
        StandIn.idle();
        View manual = page(dialog.getDialog().getWindow().getDecorView(), R.id.view_pager, R.id.text_pwd);
        // In demo mode the username comes prefilled with 0000, and the editor's send action
        // submits the form with any password.
        assertEquals("0000", ((EditText) manual.findViewById(R.id.tx_username)).getText().toString());
        ((EditText) manual.findViewById(R.id.text_pwd)).setText("x");
        ((EditText) manual.findViewById(R.id.text_pwd)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("", success);

        ActivityLogin screen = loginScreen(0);
        // Three seconds of main looper time are enough for the screen to move on to ActivityMain
        // by itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
        assertEquals(ActivityMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutWithConfirmationAndTheSilentLogoutOnLeavingTheWaiterScreens() throws Exception {
        NativeHelper.setLicensedForTest(true);
        standIn.loadServerConfig();
        // Sets the login state directly instead of going through a login screen.
        LoginManager.setLoginState(LoginMode.USER, "1001", "张三");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.showConfirmDialog(host, callback, "注销");
        StandIn.idle();
        // The confirmation is the most recently shown dialog; pressing its positive button logs
        // out.
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil("the logout", LoginManager::isLoggedOut);

        LoginManager.setLoginState(LoginMode.USER, "1002", "李四");
        ActivityMainProfess waiter = Robolectric.buildActivity(ActivityMainProfess.class).setup().get();
        // Leaving the waiter screen with Back finishes it and logs out without asking.
        waiter.onBackPressed();
        assertTrue(waiter.isFinishing());
        assertTrue(LoginManager.isLoggedOut());
    }

    @Test
    public void aboutShowsTheVendorAndInDemoModeTheRefusedLicenceRequest() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AboutDialog about = new AboutDialog();
        about.show(host.getFragmentManager(), "about");
        StandIn.idle();
        assertEquals(EmenuConfig.oemInfo.companyName, ((TextView) about.getDialog().findViewById(R.id.lab_companyname)).getText().toString());
        about.getDialog().findViewById(R.id.btn_author_req).performClick();
        StandIn.idle();
        // The licence request dialog is taken as the first fragment in the host's manager.
        android.app.DialogFragment request = (android.app.DialogFragment) host.getFragmentManager().getFragments().get(0);
        View view = request.getDialog().getWindow().getDecorView();
        view.findViewById(R.id.btn_ok).performClick();
        // Pressing OK with an empty phone number only shows a toast.
        assertEquals("联系电话不能为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) view.findViewById(R.id.text_ctel)).setText("13800000000");
        ((EditText) view.findViewById(R.id.text_cname)).setText("测试餐厅");
        // Once the form is filled in, the request goes out and is refused; the app stays in demo
        // mode and isComplexAble stays false.
        view.findViewById(R.id.btn_ok).performClick();
        StandIn.waitUntil("the licence server", () -> StandIn.alert("授权被拒绝") != null);
        assertTrue(NativeHelper.isDemoMode());
        assertFalse(NativeHelper.isComplexAble());
    }
}
