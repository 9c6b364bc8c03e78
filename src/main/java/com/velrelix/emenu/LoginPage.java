/*
 * Builds the staff and member login screens inside either an Activity or a Dialog. showInActivity
 * or showInDialog stores the host, then setupViews inflates the pages, picks which ones to show
 * from the mode and preferences, and wires the listener classes. Each listener keeps a reference
 * to this object and reads or writes its package-private fields directly. Login then runs by
 * credentials, the admin password, staff card or member card, and a successful member login can
 * lead to openTable.
 */
package com.velrelix.emenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.profess.RestHelper;
import com.velrelix.emenu.profess.TitledViewPagerAdapter;
import com.velrelix.emenu.rest.EmenuCmd;
import com.velrelix.widgetex.customkeyboard.CustomKeyBoardEditText;

import java.util.ArrayList;

public class LoginPage
{
    /**
     * 0 shows staff login pages and 1 shows the member card page. The value comes from the
     * activity intent's "mode" extra, and dialog mode always uses 0.
     */
    int              mode;
    /**
     * Exactly one of activity and dialog is set by the show methods. Most code prefers the
     * activity and falls back to the dialog for context, inflater or request binding.
     */
    Activity         activity        = null;
    Dialog           dialog          = null;
    /**
     * Only showInDialog sets this, so in activity mode it stays null.
     */
    LoginCallback   callback        = null;
    /**
     * When true, the fixed account "0000" is routed to verifyAdminPassword instead of a normal
     * login.
     */
    boolean          adminMode       = false;
    /**
     * When true, the custom keyboard is disabled and page changes hide the soft keyboard. It is
     * forced to false when the card page comes first.
     */
    boolean          hideKeyboard    = false;
    /**
     * Index of the page whose selection moves focus to the username field. It stays -1 in mode 1,
     * so no page matches.
     */
    int              focusTarget     = -1;
    /**
     * Wait before a member card login after the field changes. It is raised to 5000 ms in user
     * debug mode.
     */
    int              searchDelayMs   = 1000;
    /**
     * Set by UsernameTextWatcher when a member login is scheduled, and cleared in every
     * MemberLoginCallback path, so each burst of typing sends one request.
     */
    boolean          searchPending   = false;
    EditText         usernameInput   = null;
    EditText         passwordInput   = null;
    Button           loginButton     = null;
    TextView         errorText       = null;
    TextView         cardInputView   = null;
    TextView         cardErrorView   = null;
    TextView         cardIdInput     = null;
    TextView         cardIdErrorView = null;
    Button           cancelButton    = null;
    Button           cardCancelButton = null;
    Button           cardIdCancelButton = null;
    CheckBox         rememberMeBox   = null;
    
    /**
     * Sends the open-table command for pNum guests and hands the result to
     * MenuLoginResultListener. When mode selection is on and "hykt" is allowed, it uses CmdHYKT
     * with the current user id as card. Otherwise it uses CmdKT. For example, pNum 4 sends num "4"
     * with an empty waiter. It needs the activity to be set.
     */
    final void openTable(int pNum)
    {
        EmenuCmd.Cmdbase cmd = null;
        boolean modeSel = AppPreferences.isModeSel();
        String deskCode = AppPreferences.getDeskBinded(activity);
        if (modeSel && WxConfig.isBizCmdAllowed("hykt")) {
            cmd = new EmenuCmd.CmdHYKT();
            ((EmenuCmd.CmdHYKT) cmd).deskcode = deskCode;
            ((EmenuCmd.CmdHYKT) cmd).num = String.valueOf(pNum);
            ((EmenuCmd.CmdHYKT) cmd).waiter = "";
            ((EmenuCmd.CmdHYKT) cmd).card = LoginManager.getUserId();
        } else {
            cmd = new EmenuCmd.CmdKT();
            ((EmenuCmd.CmdKT) cmd).deskcode = deskCode;
            ((EmenuCmd.CmdKT) cmd).num = String.valueOf(pNum);
            ((EmenuCmd.CmdKT) cmd).waiter = "";
        }
        RestHelper rh = new RestHelper(activity);
        rh.request(cmd, new MenuLoginResultListener(this), "正在开台...");
    }

    /**
     * Compares the password field with the stored admin password. It only acts when a callback is
     * set. On a mismatch it shows the error label for 5 s and calls onError. On a match, or in
     * demo mode whatever the password, it calls onSuccess(""), enables admin mode and dismisses
     * the dialog.
     */
    final void verifyAdminPassword()
    {
        String password = passwordInput.getText().toString();
        Context ctx = activity == null ? dialog.getContext() : activity;
        String adminPwd = AppPreferences.getAdminPassword(ctx);
        if (callback != null) {
            if (!password.equals(adminPwd) && !NativeHelper.isDemoMode()) {
                if (errorText != null) {
                    errorText.setText(R.string.msg_error_author);
                    errorText.setVisibility(TextView.VISIBLE);
                    new Handler().postDelayed(new ClearErrorRunnable(this), 5000);
                }
                if (callback != null) {
                    callback.onError(ctx.getString(R.string.msg_error_author));
                }
            } else {
                callback.onSuccess("");
                LoginManager.setAdminMode();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
    
    /**
     * Only stores the flags. No view exists until showInActivity or showInDialog runs setupViews.
     */
    public LoginPage(boolean adminMode, boolean hideKeyboard)
    {
        this.adminMode = adminMode;
        this.hideKeyboard = hideKeyboard;
    }

    /**
     * dv is the dialog's root view and is only read in dialog mode. In activity mode the pager and
     * indicator are looked up in the activity.
     */
    private void setupViews(LayoutInflater li, View dv)
    {
        if (AppPreferences.isUserDebugMode(
                activity == null ? dialog.getContext() :
                    activity)) {
            searchDelayMs = 5000;
        }
        
        View waiterView = li.inflate(
                R.layout.activity_login_page_waiter, null);
        // The card layout is inflated twice, so the staff card page and the member card page each
        // get their own widgets under the same ids.
        View waiterCardView = li.inflate(
                R.layout.activity_login_page_waiter_card, null);
        View waiterCardIdView = li.inflate(
                R.layout.activity_login_page_waiter_card, null);
        assert waiterView != null;
        assert waiterCardView != null;
        assert waiterCardIdView != null;
        usernameInput = (EditText) waiterView
                .findViewById(R.id.tx_username);
        passwordInput = (EditText) waiterView
                .findViewById(R.id.text_pwd);
        loginButton = (Button) waiterView
                .findViewById(R.id.btn_waiter_login);
        errorText = (TextView) waiterView.findViewById(
                R.id.text_login_error);
        rememberMeBox = (CheckBox) waiterView.findViewById(
                R.id.cb_remember_me);
        cardInputView = (TextView) waiterCardView
                .findViewById(R.id.tx_username);
        cardErrorView = (TextView) waiterCardView
                .findViewById(R.id.text_login_error);
        cardIdInput = (TextView) waiterCardIdView
                .findViewById(R.id.tx_username);
        cardIdErrorView = (TextView) waiterCardIdView
                .findViewById(R.id.text_login_error);
        cancelButton = (Button) waiterView
                .findViewById(R.id.btn_waiter_login_cancel);
        cardCancelButton = (Button)waiterCardView
                .findViewById(R.id.btn_waiter_card_login_cancel);
        cardIdCancelButton = (Button)waiterCardIdView
                .findViewById(R.id.btn_waiter_card_login_cancel);
        // Cancel buttons only make sense for a dialog, so an activity hides all three. In dialog
        // mode a saved remember-me code is prefilled as the username.
        if (activity == null) {
            cancelButton.setOnClickListener(new CancelDismissClickListener(this));
            cardCancelButton.setOnClickListener(
                    new CardCancelDismissClickListener(this));
            boolean rme = AppPreferences.isLoginRememberMe(dialog.getContext());
            if (rme) {
                rememberMeBox.setChecked(true);
                usernameInput.setText(AppPreferences.getLoginRememberMeCode(
                        dialog.getContext()));
            }
        } else {
            cancelButton.setVisibility(View.GONE);
            cardCancelButton.setVisibility(View.GONE);
            cardIdCancelButton.setVisibility(View.GONE);
        }
        // Outside debug mode both card input fields ignore touches. In debug mode they can be
        // tapped and typed by hand.
        if (!AppPreferences.isUserDebugMode(
                activity == null ? dialog.getContext() :
                    activity)) {
            waiterCardView.findViewById(R.id.tx_username).setOnTouchListener(
                    new UsernameTouchBlocker(this));
            waiterCardIdView.findViewById(R.id.tx_username).setOnTouchListener(
                    new CardUsernameTouchBlocker(this));
        }
        // The casts require both fields in the layout to be CustomKeyBoardEditText, otherwise a
        // ClassCastException is thrown.
        if (hideKeyboard) {
            ((CustomKeyBoardEditText) usernameInput)
                .setMbCustomKeyEnabled(false);
            ((CustomKeyBoardEditText) passwordInput)
                .setMbCustomKeyEnabled(false);
        } else {
            usernameInput.setTextIsSelectable(true);
            passwordInput.setTextIsSelectable(true);
            ((CustomKeyBoardEditText) usernameInput)
                .setMbCustomKeyEnabled(true);
            ((CustomKeyBoardEditText) passwordInput)
                .setMbCustomKeyEnabled(true);
        }
        if (adminMode && NativeHelper.isDemoMode()) {
            passwordInput.setHint(R.string.hint_demologin_pwd);
        }
        passwordInput.setOnEditorActionListener(
                new PasswordEditorActionListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        cardInputView.addTextChangedListener(new SearchTextWatcher(this));
        cardIdInput.addTextChangedListener(new UsernameTextWatcher(this));

        if (activity != null) {
            mode = activity.getIntent().getIntExtra("mode", 0);
        } else {
            mode = 0;
        }

        ArrayList<View> pages = new ArrayList<View>();
        ArrayList<String> titles = new ArrayList<String>();
        // Mode 0 picks pages as follows. If the last login was by card, not in demo mode, and khdl
        // is allowed outside local show mode, the card page comes first, the manual page second,
        // and focusTarget is 1. Otherwise the last-card branch shows only the manual page. Without
        // a last card login, the manual page is alone when khdl is disallowed outside demo mode or
        // in local show mode, and otherwise it comes before the card page.
        if (mode == 0) {
            focusTarget = 0;
            if (AppPreferences.isWaiterLastCardLogin(activity != null ?
                    activity : dialog.getContext()) && !NativeHelper.isDemoMode()) {
                if (WxConfig.isBizCmdAllowed("khdl")
                        && !NativeHelper.isLocalShowMode()) {
                    pages.add(waiterCardView);
                    pages.add(waiterView);
                    titles.add("员工卡登录");
                    titles.add("员工手工登录");
                    hideKeyboard = false;
                    focusTarget = 1;
                } else {
                    pages.add(waiterView);
                    titles.add("员工登录");
                }
            } else {
                if ((!NativeHelper.isDemoMode()
                        && !WxConfig.isBizCmdAllowed("khdl"))
                        || NativeHelper.isLocalShowMode()) {
                    pages.add(waiterView);
                    titles.add("员工登录");
                } else {
                    pages.add(waiterView);
                    pages.add(waiterCardView);
                    titles.add("员工手工登录");
                    titles.add("员工卡登录");
                }
            }
        } else if (mode == 1) {
            // Member mode shows only the member card page and focuses its field at once. Any mode
            // other than 0 or 1 adds no pages.
            pages.add(waiterCardIdView);
            titles.add("会员卡登录");
            cardIdInput.requestFocus();
        }

        ViewPager pager = null;
        com.viewpagerindicator.PageIndicator pi = null;
        if (activity != null) {
            pager = (ViewPager) activity.findViewById(R.id.view_pager);
            pi = (com.viewpagerindicator.PageIndicator) activity.findViewById(
                    R.id.indicator);
        } else {
            pager = (ViewPager) dv.findViewById(R.id.view_pager);
            pi = (com.viewpagerindicator.PageIndicator) dv.findViewById(R.id.indicator);
        }
        // titles is filled in the same order as pages, so each title labels the page at the same
        // index.
        pager.setAdapter(new TitledViewPagerAdapter(pages, titles));
        pi.setViewPager(pager);
        pi.setOnPageChangeListener(new LoginPageChangeListener(this));

        if (activity != null && NativeHelper.isDemoMode()) {
            Toast toast = Toast.makeText(activity,
                    "当前为演示版本,3秒后自动进入!!", Toast.LENGTH_LONG);
            toast.show();
            // In demo mode an activity opens the main screen by itself 3 seconds after the toast.
            new Handler().postDelayed(new EnterMainRunnable(this), 3000);
        }
        
        // 本地展示或演示模式: 预填账号 0000
        if ((dialog != null) && 
                ((NativeHelper.isLocalShowMode()
                || NativeHelper.isDemoMode()))) {
            // Locking the username and remember-me keeps the account at "0000". With adminMode on,
            // this sends login to verifyAdminPassword.
            usernameInput.setText("0000");
            usernameInput.setEnabled(false);
            rememberMeBox.setEnabled(false);
            passwordInput.requestFocus();
        }
    }

    /**
     * The activity's content must already contain view_pager and indicator, because setupViews
     * looks them up there.
     */
    public final void showInActivity(Activity activity)
    {
        this.activity = activity;
        LayoutInflater li = this.activity.getLayoutInflater();
        setupViews(li, null);
    }

    /**
     * The callback is stored before setupViews, so the listeners wired there already see it.
     */
    public final void showInDialog(Dialog dialog, View dialogView,
            LoginCallback callback)
    {
        this.dialog = dialog;
        this.callback = callback;
        LayoutInflater li = this.dialog.getLayoutInflater();
        setupViews(li, dialogView);
    }

    /**
     * The remember-me state and username are read at login time and passed on to
     * ManualLoginCallback. The request is bound to the activity when present, otherwise to the
     * dialog.
     */
    final void loginWithCredentials()
    {
        boolean rememberMe = rememberMeBox.isChecked();
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        RestHelper rh = activity != null ?
                new RestHelper(activity) :
                new RestHelper(dialog);
        LoginManager.loginByUser(rh, username, password,
            new ManualLoginCallback(this, rememberMe, username));
    }
}
