/*
 * Keeps the login state for the whole process in static fields: mode, user id, status text,
 * balance and last card number. It also sends the login, logout and login-check commands. The
 * three login methods stamp a command with the device UDID and terminal number and hand it to
 * RestHelper with a result listener, and that listener writes the state back through setLoginState
 * on success. logout and checkLoginRemote send their commands through a new EdjRestClient.
 * showConfirmDialog asks first and routes the answer to LogoutClickListener or
 * NegativeClickListener.
 */
package com.velrelix.emenu;

import android.app.Activity;
import android.app.Dialog;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.baselib.android.net.rest.edjrest.EdjRestClient;
import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.exlib.DialogHostActivity;
import com.velrelix.emenu.profess.RestHelper;
import com.velrelix.emenu.rest.EmenuCmd;
import com.velrelix.emenu.util.SystemUiHelper;

public final class LoginManager {

    private static long timeoutSeconds = 10;

    /**
     * "-" marks no user; resetLoginState restores this value and the status text below.
     */
    private static String loginUser = "-";
    private static String statusText = "未登录";
    /**
     * Package-private so LogoutClickListener can read the mode directly; it holds one of the
     * LoginMode codes.
     */
    static int loginMode = LoginMode.LOGGED_OUT;
    private static double balance = 0.0;
    /**
     * Only setLoginState in CARD mode writes the card number here. resetLoginState leaves it
     * alone, so the last card number survives a logout until clearCardNo runs.
     */
    private static String lastCardNo = "";

    public static double getBalance() {
        return balance;
    }

    public static void setBalance(double balance) {
        LoginManager.balance = balance;
    }

    /**
     * In CARD mode the user argument is also kept as the last card number.
     */
    public static void setLoginState(int mode, String user, String text) {
        loginMode = mode;
        loginUser = user;
        statusText = text;
        if (loginMode == LoginMode.CARD) {
            lastCardNo = loginUser;
        }
    }

    /**
     * Choosing yes sends a logout through LogoutClickListener. Choosing no dismisses the dialog
     * and calls the callback's onCancelled. Hosts that are DialogHostActivity also register the
     * dialog.
     */
    public static void showConfirmDialog(final Activity hostActivity, final LoginCallback callback, String title) {
        Dialog dialog = DialogUtil.showAlertDialog(hostActivity, "提示", title, "是", "否",
                new LogoutClickListener(callback),
                new NegativeClickListener(callback),
                R.drawable.icon_blue_question);
        dialog.show();
        if (hostActivity != null && hostActivity instanceof DialogHostActivity) {
            ((DialogHostActivity) hostActivity).registerDialog(dialog, true, true);
        }
        SystemUiHelper.hideStatusBar(dialog);
    }

    public static void loginByUser(RestHelper restHelper, final String userId, final String pwd, final LoginCallback callback) {

        EmenuCmd.CmdDL cmdDL = new EmenuCmd.CmdDL();

        cmdDL.userid = userId;
        cmdDL.pwd = pwd;
        cmdDL.udid = NativeHelper.getUDID();
        cmdDL.termno = NativeHelper.getTermNO();

        // LoginResultListener sets USER mode with this userId when the reply succeeds.
        restHelper.request(cmdDL, new LoginResultListener(callback, userId), "正在登录...");
    }

    /**
     * Sends nothing in local show mode. With onlyLogoutUser set, an active CARD login is also
     * kept.
     */
    public static void logout(boolean onlyLogoutUser) {

        if (NativeHelper.isLocalShowMode())
            return;

        if (loginMode == LoginMode.CARD && onlyLogoutUser)
            return;

        // Logout is sent as a login command that carries the current user and an empty password.
        EmenuCmd.Cmdbase cmdbase = new EmenuCmd.CmdDL();
        ((EmenuCmd.CmdDL) cmdbase).userid = loginUser;
        ((EmenuCmd.CmdDL) cmdbase).pwd = "";
        cmdbase.udid = NativeHelper.getUDID();
        cmdbase.termno = NativeHelper.getTermNO();

        // The state is reset before the request goes out, and execute is given no listener, so the
        // device counts as logged out whatever the server answers.
        resetLoginState();

        EdjRestClient client = new EdjRestClient(AppContext.getContext(),
                EmenuConfig.mRestUrl, 0);
        client.execute(cmdbase);
    }

    public static int getLoginMode() {
        return loginMode;
    }

    public static void loginByCard(RestHelper restHelper, final String cardNo, final String pwd, final LoginCallback callback) {

        EmenuCmd.CmdKHDL cmdKHDL = new EmenuCmd.CmdKHDL();
        cmdKHDL.card = cardNo;
        cmdKHDL.pwd = pwd;
        cmdKHDL.udid = NativeHelper.getUDID();
        cmdKHDL.termno = NativeHelper.getTermNO();

        // CardLoginResultListener stores the login in USER mode, taking the user from the reply
        // text, not from cardNo.
        restHelper.request(cmdKHDL, new CardLoginResultListener(callback), "正在登录...");
    }

    public static void resetLoginState() {
        loginMode = LoginMode.LOGGED_OUT;
        loginUser = "-";
        statusText = "未登录";
    }

    public static void loginByMemberCard(RestHelper restHelper, final String cardNo, final String pwd, final LoginCallback callback) {

        // A member login also carries the desk code bound in preferences.
        String sDesk = AppPreferences.getDeskBinded(AppContext.getContext());

        EmenuCmd.CmdHYDL cmdHYDL = new EmenuCmd.CmdHYDL();
        cmdHYDL.deskcode = sDesk;
        cmdHYDL.card = cardNo;
        cmdHYDL.pwd = pwd;
        cmdHYDL.udid = NativeHelper.getUDID();
        cmdHYDL.termno = NativeHelper.getTermNO();

        // MemberLoginResultListener enters CARD mode with this cardNo, which also makes it the
        // last card number.
        restHelper.request(cmdHYDL, new MemberLoginResultListener(callback, cardNo), "正在登录...");
    }

    /**
     * Admin mode is set locally; no request is sent.
     */
    public static void setAdminMode() {
        loginMode = LoginMode.ADMIN;
        loginUser = "0000";
        statusText = "admin";
    }

    public static boolean isUserMode() {
        return loginMode == LoginMode.USER;
    }

    public static boolean isCardMode() {
        return loginMode == LoginMode.CARD;
    }

    public static boolean isLoggedOut() {
        return loginMode == LoginMode.LOGGED_OUT;
    }

    public static boolean isAdminMode() {
        return loginMode == LoginMode.ADMIN;
    }

    public static String getUserId() {
        return loginUser;
    }

    public static String getStatusText() {
        return statusText;
    }

    public static String getCardNo() {
        return lastCardNo;
    }

    /**
     * Sets "-" rather than the empty string lastCardNo starts with, so either value can mean no
     * card.
     */
    public static void clearCardNo() {
        lastCardNo = "-";
    }

    public static void placeholder() {
    }

    public static void checkLoginRemote() {

        // Runs only when NativeHelper.isComplexAble(). LogoutResponseListener resets the state
        // when the reply's error code is non-zero, and errors are ignored.
        if (NativeHelper.isComplexAble()) {
            EmenuCmd.CmdISLOGINED cmdISLOGINED = new EmenuCmd.CmdISLOGINED();
            cmdISLOGINED.udid = NativeHelper.getUDID();
            cmdISLOGINED.termno = NativeHelper.getTermNO();
            EdjRestClient client = new EdjRestClient(AppContext.getContext(), EmenuConfig.mRestUrl, 0, 5000);
            client.execute(cmdISLOGINED, new LogoutResponseListener(),
                    new IgnoreErrorListener());
        }
    }
}
