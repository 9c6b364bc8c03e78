package com.velrelix.emenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.Toast;

import com.velrelix.baselib.android.utils.AppUpdater;
import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.bizdata.WxConfigFetcher;
import com.velrelix.emenu.exlib.BasePreferenceFragment;
import com.velrelix.emenu.util.SystemUiHelper;

// SystemParams
public class Activity_SystemSet$Preferfrm_SystemParams extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, NativeHelper.JniUpdateResponse {
    /**
     * Shown only for a user-started author update, and dismissed when the response arrives.
     */
    ProgressDialog mDlgProgress = null;
    /**
     * Created lazily by the request methods, so responses can reach the UI thread.
     */
    Activity_SystemSet$Preferfrm_SystemParams$udidHandler mUdidHandler = null;
    Activity_SystemSet$Preferfrm_SystemParams$authorHandler mAuthorHandler = null;

    // 获取硬件Id
    private String getHardId() {
        // Placeholder shown until the UDID response replaces the summary.
        return "<未知>";
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefer_systemparams);
        initSharePreferenceListener();

        // 设置版本号
        Preference verPreference = this.findPreference(this.getString(R.string.key_version));
        if (verPreference != null) {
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
            // Shown right away, then overwritten once updateUDIDResponse arrives.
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
        if (preference.getKey().equals(this.getString(R.string.key_server_addr))) {
            // When serveraddr value changed.
            EmenuConfig.serverAddr = (String) newValue;
            // Update emenu rest url by preference data.
            EmenuConfig.mRestUrl = "http://" + EmenuConfig.serverAddr + ":" + EmenuConfig.serverPort + "/emenu/rest";

            preference.setSummary(EmenuConfig.serverAddr);

            // Config is fetched again in the background against the new address.
            new Thread(new WxConfigFetcher()).start();

            // Accepted, so the new address is stored.
            return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
        if (preferences == null) {
            return false;
        }

        String str = preference.getKey();

        // 更新授权信息
        if (str.equals("key_authorinfo")) {
            Activity activity = this.getActivity();

            // With no network the request is not sent and only the failure toast appears.
            if (activity != null && !MiniUtil.isNetworkAvailable()) {
                Toast toast = Toast.makeText(activity, "授权信息更新失败,请检查网络设置!", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                if (activity != null) {
                    // Without an attached activity the request still runs, but without a dialog.
                    mDlgProgress = ProgressDialog.show(activity, "请稍候...", "正在尝试更新设备授权信息...", true);
                }
                // showStatus true makes the handler toast success or failure.
                updateAuthorRequest(false, true);
            }
            return true;
        } else if (str.equals(this.getString(R.string.key_version))) {
            Activity activity = this.getActivity();
            if (activity == null) {
                return true;
            }

            ProgressDialog mProgressDialog;

            mProgressDialog = ProgressDialog.show(activity, "请稍候...", "正在检测新版本...", true);
            // Hide statusbar
            SystemUiHelper.hideStatusBar(mProgressDialog);
            AppUpdater updater = new AppUpdater(this.getActivity());
            // The listener dismisses the dialog on each outcome of the check.
            updater.downloadVersionFile(new Activity_SystemSet$Preferfrm_SystemParams$1(this, mProgressDialog), "http://" + EmenuConfig.versionHost + "/", "eMenuVersion.properties", MiniUtil.cacheDirPath(),
                    5000, 10000, false);
        }
        // The version click and unknown keys both fall through to default handling.
        return false;
    }

    public void updateAuthorRequest(boolean fileOnly, boolean showStatus) {
        // The handler is created on the calling thread, so callers must use the UI thread.
        if (mAuthorHandler == null) {
            mAuthorHandler = new Activity_SystemSet$Preferfrm_SystemParams$authorHandler(this);
        }

        // Request the author info in a background thread.
        Thread authorThread = new Thread(new Activity_SystemSet$Preferfrm_SystemParams$authorRequester(this, fileOnly, showStatus));
        authorThread.start();
    }

    @Override
    public void updateAuthorResponse(String value, String termNO, boolean remoteOk, boolean showStatus) {
        // Called from the request thread. Values are copied into the handler, which then applies
        // them on its own thread.
        if (mAuthorHandler != null) {
            mAuthorHandler.value = value;
            mAuthorHandler.termNO = termNO;
            mAuthorHandler.remoteOk = remoteOk;
            mAuthorHandler.showStatus = showStatus;
            mAuthorHandler.sendEmptyMessage(0);
        } else {
            // With no handler, only the progress dialog is dismissed.
            if (mDlgProgress != null) {
                mDlgProgress.dismiss();
            }
        }
    }

    public void updateUDIDRequest() {
        if (mUdidHandler == null) {
            mUdidHandler = new Activity_SystemSet$Preferfrm_SystemParams$udidHandler(this);
        }

        // Request the UDID in a background thread.
        Thread udidThread = new Thread(new Activity_SystemSet$Preferfrm_SystemParams$udidRequester(this));
        udidThread.start();
    }

    @Override
    public void updateUDIDResponse(String value) {
        // A response that arrives before a handler exists is dropped.
        if (mUdidHandler != null) {
            mUdidHandler.value = value;
            mUdidHandler.sendEmptyMessage(0);
        }
    }
}
