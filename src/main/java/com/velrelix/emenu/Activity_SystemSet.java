/*
 * Settings screen for the menu app. The activity shows a list of headers loaded from XML, and each
 * header opens one of the nested preference fragments: system parameters, data update, menu
 * parameters, network, GUI and other settings. Only fragment classes named by the loaded headers
 * may be opened. When the screen stops, the saved server address, port and desk binding are copied
 * into EmenuConfig and OrderMenuMgr. The system-parameter fragment asks NativeHelper for
 * authorization and device-id data on worker threads. The answers come back through its
 * JniUpdateResponse methods, which hand them to Handlers that update the preference summaries.
 */
package com.velrelix.emenu;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.baselib.android.utils.AppUpdater;
import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.baselib.android.utils.UpdateListener;
import com.velrelix.baselib.android.utils.VersionInfo;
import com.velrelix.emenu.bizdata.BizDataDownloader;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.WxConfigFetcher;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.exlib.BasePreferenceActivity;
import com.velrelix.emenu.exlib.BasePreferenceFragment;
import com.velrelix.emenu.exlib.DialogHostActivity;
import com.velrelix.emenu.profess.DeskSelectDialog;
import com.velrelix.emenu.profess.FilterMode;
import com.velrelix.emenu.util.SystemUiHelper;
import com.velrelix.widgetex.customkeyboard.CustomKeyBoardEditText;
import com.velrelix.widgetex.customkeyboard.KeyboardEditPreference;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Activity_SystemSet extends BasePreferenceActivity {
    // Fragment class names of the loaded headers.
    private static List/* <String> */validFragments = new ArrayList();

    /**
     * Time and running count of quick clicks on the system_set header, used by onHeaderClick for
     * the hidden debug-mode toggle.
     */
    private long lastHeaderClickTime = 0;
    private long headerClickCount = 0;

    @Override
    public final boolean isMainActivity() {
        return false;
    }

    @Override
    public final boolean isSubActivity() {
        return true;
    }

    // this is used to filter unauthorized preference fragment.
    @TargetApi(19)
    @Override
    protected boolean isValidFragment(String fragmentName) {
        // On API 19 and later Android asks this before it instantiates a fragment named in an
        // intent. Any class name not gathered from the headers is refused.
        return validFragments.contains(fragmentName);
    }

    @Override
    public void onBuildHeaders(List ts) {
        // The headers are loaded first so their fragment names can be recorded. A header that
        // names no fragment adds null to the list.
        loadHeadersFromResource(R.xml.systemcfg_headers, ts);

        validFragments.clear();
        for (PreferenceActivity.Header header : (List<PreferenceActivity.Header>) ts) {
            validFragments.add(header.fragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hasHeaders is true only while the header list is shown, so the exit button appears as a
        // list footer there and only for an admin login.
        if (hasHeaders()) {
            // Only for admin role
            if (LoginManager.isAdminMode()) {
                Button btn_exit_app = new Button(this);
                btn_exit_app.setText(R.string.lab_exitapp);
                btn_exit_app.setOnClickListener(new btn_exit_app_click(this));
                setListFooter(btn_exit_app);
            }
        }

        // Up navigation is turned on here and handled in onOptionsItemSelected.
        ActionBar actionBar = getActionBar();
        assert(actionBar != null);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The authorization refresh runs on its own thread so it does not block the UI. The
        // request time is stored as soon as the thread starts, whether or not the refresh later
        // succeeds.
        if (MiniUtil.networkWifiConnected()) {
            Date date = new Date();
            Thread thread = new Thread(new RunRefreshAuthor(this));
            thread.start();

            // save last request author date
            AppPreferences.setAuthorLastUpdate(this, date.getTime());
            AppPreferences.commitPreferences(this);
        }
    }

    @Override
    public void onHeaderClick(PreferenceActivity.Header header, int position) {
        // A click less than 500 ms after the previous one adds to the count, and a slower click
        // restarts it at 1. Eight clicks 300 ms apart count 1 through 8, and the eighth flips the
        // debug flag.
        if (header.id == R.id.system_set) {
            if ((System.currentTimeMillis() - lastHeaderClickTime) < 500) {
                headerClickCount++;
            } else {
                headerClickCount = 1;
            }
            lastHeaderClickTime = System.currentTimeMillis();

            // 8 quick clicks toggle the user debug mode
            if (headerClickCount >= 8) {
                // The count is reset to 0, so a further toggle needs another run of eight quick
                // clicks.
                headerClickCount = 0;
                boolean fFlag = !(AppPreferences.isUserDebugMode(this));
                AppPreferences.setUserDebugMode(this, fFlag);
                if (fFlag) {
                    Toast.makeText(this, "用户调试模式已开启!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "用户调试模式已关闭!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Always called, so the header still opens its fragment whether or not the debug mode was
        // toggled.
        super.onHeaderClick(header, position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the screen. Every item, including unknown ones, is reported
        // as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // load current preference data.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        EmenuConfig.serverAddr = preferences.getString(getString(R.string.key_server_addr), getString(R.string.def_server_addr));
        String str = preferences.getString(getString(R.string.key_server_port), getString(R.string.def_server_port));
        try {
            // A non-numeric port leaves the previous EmenuConfig.serverPort in place, because the
            // exception is swallowed.
            EmenuConfig.serverPort = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            /* do nothing. */
        }
        String deskBinded = preferences.getString(getString(R.string.key_deskbinded), getString(R.string.def_deskbinded));

        // Update emenu rest url by preference data.
        EmenuConfig.mRestUrl = "http://" + EmenuConfig.serverAddr + ":" + EmenuConfig.serverPort + "/emenu/rest";

        // The desk binding is applied after the config update, and the default-string resource is
        // used when nothing is saved.
        OrderMenuMgr.applyDeskInfo(deskBinded);
    }

    /**
     * Runnable for the Wifi-triggered refresh in onCreate. It passes the shared
     * EmenuConfig.authorConfig to NativeHelper off the main thread.
     */
    static class RunRefreshAuthor implements Runnable {
        /**
         * Host activity reference.
         */
        final Activity_SystemSet activity;

        RunRefreshAuthor(Activity_SystemSet activity) {    
            this.activity = activity;
        }

        @Override
        public void run() {
            NativeHelper.authorRefresh(EmenuConfig.authorConfig);
        }
    }

    /**
     * Footer button listener. It asks for confirmation before exiting the app.
     */
    static class btn_exit_app_click implements View.OnClickListener {
        /**
         * Host activity reference.
         */
        final Activity_SystemSet activity;

        btn_exit_app_click(Activity_SystemSet activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only the "yes" button gets a listener. The "no" button passes null, so it just
            // closes the dialog.
            Dialog dialog = DialogUtil.showAlertDialog(activity, "警告", activity.getString(R.string.msg_exitapp), "是", "否", new ExitConfirmListener(this), null, R.drawable.icon_blue_warning);
            dialog.show();
            // The dialog is handed to the activity's registerDialog so the base activity can track
            // it.
            activity.registerDialog(dialog, true, true);
        }

        static class ExitConfirmListener implements DialogInterface.OnClickListener {

            /**
             * Parent widget click listener.
             */
            final btn_exit_app_click clickListener;

            ExitConfirmListener(btn_exit_app_click clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before AppContext.exitApp runs.
                dialog.dismiss();
                AppContext.exitApp();
            }
        }
    }

    // SystemParams
    public static class Preferfrm_SystemParams extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, NativeHelper.JniUpdateResponse {
        /**
         * Progress dialog shown while a manual authorization update runs. It is dismissed by
         * authorHandler, or by updateAuthorResponse when no handler exists.
         */
        ProgressDialog mDlgProgress = null;
        /**
         * Both handlers are created lazily by the request methods. The no-argument Handler
         * constructor binds to the looper of the calling thread, which is the main thread when
         * called from onCreate, so handleMessage can touch the views.
         */
        udidHandler mUdidHandler = null;
        authorHandler mAuthorHandler = null;

        // 获取硬件Id
        private String getHardId() {
            // Placeholder summary for the hardware-id entry, shown until udidHandler writes the
            // value returned by requestUDID.
            return "<未知>";
        }



        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.prefer_systemparams);
            // Called after the XML is loaded, so the listener sees the inflated preferences.
            initSharePreferenceListener();

            // 设置版本号
            Preference verPreference = this.findPreference(this.getString(R.string.key_version));
            if (verPreference != null) {
                // The summary is the label text followed by the installed APK version name, and
                // clicking it starts a version check.
                verPreference.setSummary(this.getString(R.string.summary_version) + MiniUtil.apkVersionName());
                verPreference.setOnPreferenceClickListener(this);
            }

            // 设置IP地址
            Preference ipPreference = this.findPreference(this.getString(R.string.key_server_addr));
            if (ipPreference != null) {
                ipPreference.setOnPreferenceChangeListener(this);
            }

            // 设置硬件Id
            Preference hardIdPreference = this.findPreference(this.getString(R.string.key_hardid));
            if (hardIdPreference != null) {
                hardIdPreference.setSummary(getHardId());
            }

            // 设置授权信息
            Preference authorPreference = this.findPreference("key_authorinfo");
            if (authorPreference != null) {
                authorPreference.setOnPreferenceClickListener(this);
            }

            // update currHardId
            updateUDIDRequest();

            // update authorInfo
            updateAuthorRequest(true, false);
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // A new server address takes effect at once rather than waiting for onStop. The URL is
            // rebuilt with the current port, and the WeChat config is fetched again on a new
            // thread with the new host.
            if (preference.getKey().equals(this.getString(R.string.key_server_addr))) {
                // When serveraddr value changed.
                EmenuConfig.serverAddr = (String) newValue;
                // Update emenu rest url by preference data.
                EmenuConfig.mRestUrl = "http://" + EmenuConfig.serverAddr + ":" + EmenuConfig.serverPort + "/emenu/rest";

                preference.setSummary(EmenuConfig.serverAddr);

                new Thread(new WxConfigFetcher()).start();

                // Returning true lets the preference save the new value. Other keys return false,
                // and their changes are rejected.
                return true;
            }
            return false;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
            // Without shared preferences the click is not handled.
            if (preferences == null) {
                return false;
            }

            String str = preference.getKey();

            // 更新授权信息
            if (str.equals("key_authorinfo")) {
                Activity activity = this.getActivity();

                // With no network and an attached activity, only a failure toast is shown. When
                // the activity is null, the request still runs but without a progress dialog.
                if (activity != null && !MiniUtil.isNetworkAvailable()) {
                    Toast toast = Toast.makeText(activity, "授权信息更新失败,请检查网络设置!", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    if (activity != null) {
                        // An indeterminate progress dialog whose dismissal is left to
                        // authorHandler.
                        mDlgProgress = ProgressDialog.show(activity, "请稍候...", "正在尝试更新设备授权信息...", true);
                    }
                    updateAuthorRequest(false, true);
                }
                return true;
            } else if (str.equals(this.getString(R.string.key_version))) {
                Activity activity = this.getActivity();
                if (activity == null) {
                    return true;
                }

                ProgressDialog mProgressDialog;

                // The progress dialog is passed to VersionCheckListener, which closes it in its
                // result, failure and cancel callbacks.
                mProgressDialog = ProgressDialog.show(activity, "请稍候...", "正在检测新版本...", true);
                // Hide statusbar
                SystemUiHelper.hideStatusBar(mProgressDialog);
                AppUpdater updater = new AppUpdater(this.getActivity());
                // The version file URL is built from EmenuConfig.versionHost, and the file is
                // saved to the app cache directory.
                updater.downloadVersionFile(new VersionCheckListener(this, mProgressDialog), "http://" + EmenuConfig.versionHost + "/", "eMenuVersion.properties", MiniUtil.cacheDirPath(),
                        5000, 10000, false);
            }
            // Reached by the version branch and by unknown keys, so both report the click as not
            // handled.
            return false;
        }

        /**
         * Each call starts a new worker thread. The fragment is given to NativeHelper as its
         * JniUpdateResponse, so the results come back through updateAuthorResponse.
         */
        public void updateAuthorRequest(boolean fileOnly, boolean showStatus) {
            if (mAuthorHandler == null) {
                mAuthorHandler = new authorHandler(this);
            }

            // Request the author info in a background thread.
            Thread authorThread = new Thread(new authorRequester(this, fileOnly, showStatus));
            authorThread.start();
        }

        @Override
        public void updateAuthorResponse(String value, String termNO, boolean remoteOk, boolean showStatus) {
            // The result is stored on the handler before the empty message is posted, so
            // handleMessage reads it on the handler's thread. Each new response overwrites the
            // previous values.
            if (mAuthorHandler != null) {
                mAuthorHandler.value = value;
                mAuthorHandler.termNO = termNO;
                mAuthorHandler.remoteOk = remoteOk;
                mAuthorHandler.showStatus = showStatus;
                mAuthorHandler.sendEmptyMessage(0);
            } else {
                // With no handler to show the result, only the progress dialog is closed.
                if (mDlgProgress != null) {
                    mDlgProgress.dismiss();
                }
            }
        }

        /**
         * Same pattern as updateAuthorRequest: a lazy handler, then a new thread whose answer
         * arrives through updateUDIDResponse.
         */
        public void updateUDIDRequest() {
            if (mUdidHandler == null) {
                mUdidHandler = new udidHandler(this);
            }

            // Request the UDID in a background thread.
            Thread udidThread = new Thread(new udidRequester(this));
            udidThread.start();
        }

        @Override
        public void updateUDIDResponse(String value) {
            // A response that arrives before the handler exists is dropped.
            if (mUdidHandler != null) {
                mUdidHandler.value = value;
                mUdidHandler.sendEmptyMessage(0);
            }
        }

        // 版本检测回调
        static class VersionCheckListener implements UpdateListener {

            /**
             * father instance.
             */
            final Preferfrm_SystemParams fragment;
            /**
             * progress dialog.
             */
            final ProgressDialog progressDialog;

            VersionCheckListener(Preferfrm_SystemParams fragment, ProgressDialog progressDialog) {
                this.fragment = fragment;
                this.progressDialog = progressDialog;
            }

            @Override
            public void onCheckError() {
                this.progressDialog.dismiss();

                Activity activity = fragment.getActivity();
                // The toast is skipped when the fragment is detached or its activity is finishing,
                // since there is no window left to show it in.
                if (activity != null && !activity.isFinishing()) {
                    Toast toast = Toast.makeText(activity, "检测失败,请确认Wifi已正常连接万维网!", Toast.LENGTH_LONG);
                    toast.show();
                }
            }

            @Override
            public void onCheckNoNewVersion() {
                this.progressDialog.dismiss();
                Activity activity = fragment.getActivity();
                if (activity != null && !activity.isFinishing()) {
                    Toast.makeText(activity, "当前应用已经是最新版本!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onVersionFileDownFinish(boolean suc) {
                this.progressDialog.dismiss();
            }

            @Override
            public VersionInfo onVersionFileParse(String propertiesData) {
                return null;
            }

            @Override
            public void onDownloadFailed() {
                this.progressDialog.dismiss();
            }

            @Override
            public void onCheckCancel() {
                this.progressDialog.dismiss();
            }

            @Override
            public void onDownloadCancel() {
                this.progressDialog.dismiss();
            }

            @Override
            public void onDoActivityFinish() {
            }

        }

        /**
         * Applies the authorization result to the summaries. Its fields are written by
         * updateAuthorResponse just before the message is sent.
         */
        static class authorHandler extends Handler {
            /**
             * father instance.
             */
            final Preferfrm_SystemParams fragment;

            String value;
            String termNO;
            boolean remoteOk;
            boolean showStatus;

            authorHandler(Preferfrm_SystemParams fragment) {
                this.fragment = fragment;
            }

            @Override
            public void handleMessage(Message msg) {
                // Returns without touching any preference once the fragment is detached from its
                // activity.
                if (fragment.getActivity() == null) {
                    return;
                }

                Preference preference = fragment.findPreference(fragment.getString(R.string.key_authorinfo));
                if (preference != null) {
                    preference.setSummary(this.value);
                }

                // set TermNO
                preference = fragment.findPreference(fragment.getString(R.string.key_termno));
                if (preference != null) {
                    preference.setSummary(this.termNO);
                }

                // Closes the dialog opened by a manual update, or a dialog left from an earlier
                // click.
                if (fragment.mDlgProgress != null) {
                    fragment.mDlgProgress.dismiss();
                }

                // showStatus is true only on the manual click path. remoteOk chooses between the
                // success message and the network-failure message.
                if (showStatus) {
                    Activity activity = fragment.getActivity();
                    if (activity == null) {
                        return;
                    }
                    Toast toast;
                    if (remoteOk) {
                        toast = Toast.makeText(activity, "授权信息更新成功!", Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(activity, "授权信息更新失败,请检查网络设置!", Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
            }
        }

        static class authorRequester implements Runnable {

            /**
             * father instance.
             */
            final Preferfrm_SystemParams fragment;

            /**
             * Flags passed through unchanged to NativeHelper.authorShowRefresh.
             */
            private boolean mFileOnly = false;
            private boolean mShowStatus = false;

            authorRequester(Preferfrm_SystemParams fragment, boolean fileOnly, boolean showStatus) {
                this.fragment = fragment;
                mFileOnly = fileOnly;
                mShowStatus = showStatus;
            }

            @Override
            public void run() {
                NativeHelper.authorShowRefresh(fragment, EmenuConfig.authorConfig, mFileOnly, mShowStatus);
            }
        }

        /**
         * Writes the device id received through updateUDIDResponse into the hardware-id summary.
         */
        static class udidHandler extends Handler {

            /**
             * father instance.
             */
            final Preferfrm_SystemParams fragment;

            public String value;

            udidHandler(Preferfrm_SystemParams fragment) {
                this.fragment = fragment;
            }

            @Override
            public void handleMessage(Message msg) {
                // A detached fragment has no preferences to update, so the result is ignored.
                Activity activity = fragment.getActivity();
                if (activity == null)
                    return;

                Preference preference = fragment.findPreference(fragment.getString(R.string.key_hardid));
                if (preference != null) {
                    preference.setSummary(this.value);
                }
            }
        }

        /**
         * Runs NativeHelper.requestUDID off the main thread, passing the fragment so the id can
         * come back through updateUDIDResponse.
         */
        static class udidRequester implements Runnable {

            /**
             * father instance.
             */
            final Preferfrm_SystemParams fragment;

            udidRequester(Preferfrm_SystemParams fragment) {
                this.fragment = fragment;
            }

            @Override
            public void run() {
                NativeHelper.requestUDID(fragment);
            }
        }
    }

    // dataupdate
    public static class Preferfrm_DataUpdate extends BasePreferenceFragment implements Preference.OnPreferenceClickListener {

        /**
         * hide some preference dynamic
         */
        private void dynamicShowPreference() {
            // In demo mode the business-data update entry is removed from the screen. Once
            // removed, findPreference returns null, so later calls do nothing.
            Preference preference = this.findPreference("key_bizdata_update");
            if (preference != null) {
                if (NativeHelper.isDemoMode()) {
                    PreferenceScreen prefScreen = this.getPreferenceScreen();
                    prefScreen.removePreference(preference);
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.prefer_dataupdate);
            initSharePreferenceListener();

            // Both update entries share this fragment as their click listener.
            Preference preference = this.findPreference("key_bizdata_update");
            if (preference != null) {
                preference.setOnPreferenceClickListener(this);
            }

            preference = this.findPreference("key_demodata_update");
            if (preference != null) {
                preference.setOnPreferenceClickListener(this);
            }
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            String actionKey;
            Dialog warningDlg;

            SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
            // Without shared preferences the click is not handled.
            if (preferences == null) {
                return false;
            }

            actionKey = preference.getKey();
            if (actionKey.equals("key_bizdata_update")) {
                // The saved server address is used, not EmenuConfig.serverAddr. The host activity
                // is cast to Activity_SystemSet, so this fragment must be hosted by that activity.
                String ipaddr = preferences.getString(getString(R.string.key_server_addr), getString(R.string.def_server_addr));
                new BizDataDownloader(this.getActivity(), (Activity_SystemSet) this.getActivity(), ipaddr).startUpdate();
            } else if (actionKey.equals("key_demodata_update")) {
                // In demo mode demo data loads at once. Otherwise the user must confirm first,
                // because, as the dialog warns, ordered but unsent dishes may be deleted.
                if (NativeHelper.isDemoMode()) {
                    new BizDataDownloader(this.getActivity(), (Activity_SystemSet) this.getActivity(), "", (byte) 0).startUpdate();
                } else {
                    warningDlg = DialogUtil.showAlertDialog(this.getActivity(), "警告", "如果您当前正在使用正式的营业数据，更新为演示数据会删除当前已点但尚未送单的菜品记录，如无必要请直接更新营业数据!\r\n您确定要继续吗?", "是", "否", new DemoDataConfirmListener(this), null, R.drawable.icon_blue_warning);
                    warningDlg.show();
                    // The warning dialog is registered with the host only when the activity is
                    // present.
                    DialogHostActivity dlgHostActivity = (DialogHostActivity) this.getActivity();
                    if (dlgHostActivity != null) {
                        dlgHostActivity.registerDialog(warningDlg, true, true);
                    }
                    // Hide statusbar
                    SystemUiHelper.hideStatusBar(warningDlg);
                }
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Runs on every resume, so the demo-mode check is repeated each time the fragment
            // becomes visible.
            dynamicShowPreference();
        }

        /**
         * Confirm-button listener for the demo-data warning. It starts the same demo-data download
         * as the demo-mode branch.
         */
        static class DemoDataConfirmListener implements DialogInterface.OnClickListener {

            /**
             * Owning fragment reference
             */
            final Preferfrm_DataUpdate fragment;

            DemoDataConfirmListener(Preferfrm_DataUpdate fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                new BizDataDownloader(this.fragment.getActivity(), (Activity_SystemSet)this.fragment.getActivity(), "", (byte) 0).startUpdate();
            }

        }
    }

    // menuparams
    public static class Preferfrm_MenuParam extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
        /**
         * The desk-binding preference's summary is used as the source value. Its text is written
         * back under key_deskbinded with apply, which saves in the background.
         */
        void ApplySaveConfig(){
            Preference preference = findPreference(getString(R.string.key_deskbinded));

            if(preference!=null){

                String deskBinded =  preference.getSummary().toString();

                SharedPreferences.Editor editor = preference.getEditor();
                if (editor != null) {
                    editor.putString(getString(R.string.key_deskbinded), deskBinded);
                    editor.apply() ;
                }
            }
        }

        /**
         * The reverse of ApplySaveConfig: the saved binding, or "" when none exists, becomes the
         * summary.
         */
        void LoadSaveConfig(){
            Preference deviceidPerf = findPreference(getString(R.string.key_deskbinded));
            if (deviceidPerf != null) {
                SharedPreferences preferences = deviceidPerf.getSharedPreferences();
                String deskBinded = preferences.getString(getString(R.string.key_deskbinded), "");
                deviceidPerf.setSummary(deskBinded);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Handles request code 0 with RESULT_OK. The desk code in the "deskcode" extra is
            // shown and then saved, and setting the summary first matters because ApplySaveConfig
            // reads it.
            if(requestCode == 0 && resultCode == Activity.RESULT_OK)
            {
                String dist = data.getStringExtra("deskcode");

                Preference deviceidPerf = findPreference(getString(R.string.key_deskbinded));
                if (deviceidPerf != null) {
                    deviceidPerf.setSummary(dist);
                    this.ApplySaveConfig();
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.prefer_menuparams);

            // Called after the XML is loaded, so the listener sees the inflated preferences.
            initSharePreferenceListener();

            Preference preference = findPreference(getString(R.string.key_modesel));
            if (preference != null) {
                preference.setOnPreferenceChangeListener(this);
            }

            Preference deviceidPerf;
            deviceidPerf = findPreference(getString(R.string.key_deskbinded));
            deviceidPerf.setOnPreferenceClickListener(this);

            //模式为"0"时禁用餐台绑定
            if (((ListPreference)preference).getValue().equals("0")) {   
                if (deviceidPerf != null) {
                    deviceidPerf.setEnabled(false);
                }
            }
        }

        @Override
        public boolean onPreferenceChange(Preference preference,    Object newValue) {
            if (preference.getKey().equals(getString(R.string.key_modesel))) {
                String strNews = (String) newValue;

                Preference deviceidPerf = findPreference(getString(R.string.key_deskbinded));
                if (deviceidPerf != null) {
                    // Mode "0" clears the summary before ApplySaveConfig, which saves an empty
                    // binding. It then disables the entry and turns off
                    // EmenuConfig.deskBindEnabled.
                    if (strNews.equals("0")) {
                        deviceidPerf.setSummary("");
                        this.ApplySaveConfig();
                        deviceidPerf.setEnabled(false);
                        EmenuConfig.deskBindEnabled = false;
                    } else if (strNews.equals("1")) {
                        Activity activity = this.getActivity();
                        if (activity != null) {
                            Toast.makeText(activity, getString(R.string.msg_setbinddesk), Toast.LENGTH_SHORT).show();
                        }
                        deviceidPerf.setEnabled(true);
                    }
                }

            }
            // Every change, including other keys and other mode values, is accepted and saved.
            return true;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (preference.getKey().equals(getString(R.string.key_deskbinded))) {

                // With no room data loaded there is nothing to choose from, so a toast is shown
                // instead of the dialog.
                if(BizDataMgr.roomInfoList.size()==0)
                {
                    Toast.makeText(this.getActivity(), getString(R.string.msg_desklistisnull), Toast.LENGTH_LONG).show();;
                    return false;

                }else{
                    // The dialog is built with this fragment and a FilterMode.filterAll argument,
                    // so every desk is offered.
                    DeskSelectDialog deskSelDlg = new DeskSelectDialog(this);
                    Bundle args = new Bundle();
                    args.putInt("FilterMode", FilterMode.filterAll);
                    deskSelDlg.setArguments(args);
                    deskSelDlg.show(getFragmentManager(), "test");
                }
            }
            return true;
        }

        @Override
        public void onResume() {
            super.onResume();

            // Reloads the summary from storage so the shown binding matches the saved one after
            // returning to this fragment.
            LoadSaveConfig();
        }
    }

    //networkparams
    public static class Preferfrm_NetworkParam extends BasePreferenceFragment implements Preference.OnPreferenceClickListener {
        /**
         * The edit text inside the preference dialog is cast to CustomKeyBoardEditText. The custom
         * keyboard and text selection are turned on, and null preferences or views are skipped.
         */
        private void setEditUseCustomKeyboard(KeyboardEditPreference editPreference) {
            if (editPreference != null) {
                CustomKeyBoardEditText editText = (CustomKeyBoardEditText) editPreference.getEditText();
                if (editText != null) {
                    editText.setMbCustomKeyEnabled(true);
                    editText.setTextIsSelectable(true);
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.prefer_networkparams);

            initSharePreferenceListener();

            Preference preference = findPreference(getString(R.string.key_android_wifi_setting));
            if (preference != null) {
                preference.setOnPreferenceClickListener(this);
            }

            // use custom keyboard
            if (AppPreferences.isModeSel()) {
                KeyboardEditPreference editPreference = (KeyboardEditPreference) findPreference(getString(R.string.key_server_addr));
                setEditUseCustomKeyboard(editPreference);

                editPreference = (KeyboardEditPreference) findPreference(getString(R.string.key_server_port));
                setEditUseCustomKeyboard(editPreference);
            }
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (preference.getKey().equals(getString(R.string.key_android_wifi_setting))) {
                // Opens the system Wifi settings screen. The click is still reported as not
                // handled.
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
            return false;
        }
    }

    //GuiParams
    public static class Preferfrm_GuiParam extends BasePreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.prefer_guiparams);

            // No listeners are attached here. The entries rely on the base-class preference
            // listener set up by this call.
            initSharePreferenceListener();
        }
    }

    // OtherSetParams
    public static class Preferfrm_OtherParam extends BasePreferenceFragment implements Preference.OnPreferenceClickListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.prefer_otherparams);

            initSharePreferenceListener();

            // The entry opens the Android system settings through onPreferenceClick.
            Preference preference = findPreference(getString(R.string.key_android_sys_setting));
            if (preference != null) {
                preference.setOnPreferenceClickListener(this);
            }
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (preference.getKey().equals(getString(R.string.key_android_sys_setting))) {
                // Opens the system settings screen. The click is still reported as not handled.
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            }
            return false;
        }
    }
}
