/*
 * Settings screen loaded from prefer_sys_param_set. It shows each list and text preference's value
 * as its summary. When the server address is edited, it rebuilds the REST URL and starts a
 * WxConfigFetcher thread. Clicks trigger business-data updates, demo-data updates or an
 * authorization refresh. The hardware id and authorization lookups run on new threads and report
 * back through the NativeHelper.JniUpdateResponse callbacks. Those callbacks store the values on a
 * handler object and send it an empty message. The shared-preference listener is registered in
 * onCreate and removed in onDestroy.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.widget.Toast;

import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataDownloader;
import com.velrelix.emenu.bizdata.WxConfigFetcher;
import com.velrelix.emenu.exlib.BaseActivity;
import com.velrelix.emenu.exlib.DialogHostActivity;
import com.velrelix.emenu.util.SystemUiHelper;

/**
 * 硬件信息查看,BIZDATA更新,演示数据更新,当前服务器地址设置,授权信息更新
 */
public class FragmentSysSetup extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener,
        NativeHelper.JniUpdateResponse {


    ProgressDialog progressDialog = null;

    /**
     * A ListPreference shows the display entry for its stored value, and an EditTextPreference
     * shows its raw text. Any other type, or null, matches neither test and is left unchanged.
     */
    private static void updateSummary(Preference preference) {

        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            preference.setSummary(listPreference.getEntry());
        } else if (preference instanceof EditTextPreference) {
            EditTextPreference editTextPreference = (EditTextPreference) preference;
            preference.setSummary(editTextPreference.getText());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        addPreferencesFromResource(R.xml.prefer_sys_param_set);



        // This registration is paired with the unregister in onDestroy.
        SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();

        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
        // Each lookup is null-checked, so the XML may leave out any of these items.
        Preference item2 = findPreference("key_bizdata_update");
        if (item2 != null) {
            item2.setOnPreferenceClickListener(this);
        }
        Preference item3 = findPreference("key_demodata_update");
        if (item3 != null) {
            item3.setOnPreferenceClickListener(this);
        }
        Preference item4 = findPreference(this.getString(R.string.key_server_addr));
        if (item4 != null) {
            item4.setOnPreferenceChangeListener(this);
        }
        Preference item5 = findPreference(this.getString(R.string.key_hardid));
        if (item5 != null) {
            // This placeholder stays until the hardware id arrives through updateUDIDResponse.
            item5.setSummary("<未知>");
        }
        Preference item6 = findPreference("key_authorinfo");
        if (item6 != null) {
            item6.setOnPreferenceClickListener(this);
        }


        // The handler has to exist before the thread starts, because updateUDIDResponse drops the
        // result while udidHandler is null.
        if (udidHandler == null) {
            udidHandler = new HardIdUpdateHandler(this);
        }
        new Thread(new UdidRequestRunnable(this)).start();
        // Two refreshes start on separate threads, the first with bMsg true and the second with
        // false, and neither shows a toast.
        fetchAuthorInfo(true, false);
        fetchAuthorInfo(false, false);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object objValue) {
        // Only the server address is handled here; returning true lets the new value be stored.
        // Any other key returns false, so its change is rejected.
        if (preference.getKey().equals(this.getString(R.string.key_server_addr))) {
            EmenuConfig.serverAddr = (String) objValue;
            EmenuConfig.mRestUrl = "http://" + EmenuConfig.serverAddr + ":" + EmenuConfig.serverPort + "/emenu/rest";
            preference.setSummary(EmenuConfig.serverAddr);
            new Thread(new WxConfigFetcher()).start();
            return true;
        }
        return false;
    }

    /**
     * Returns true for the three handled keys. Returns false for any other key, or when no
     * SharedPreferences are available.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean result = false;

        SharedPreferences sharedPreferences = this.getPreferenceManager().getSharedPreferences();

        if (sharedPreferences == null) {
            return false;
        }

        String prefKey = preference.getKey();
        if (prefKey.equals("key_bizdata_update")) {
            result = true;
            // Uses the saved server address, or def_server_addr if none is saved.
            String serverAddr = sharedPreferences.getString(this.getString(R.string.key_server_addr), this.getString(R.string.def_server_addr));
            new BizDataDownloader(this.getActivity(), (BaseActivity) this.getActivity(), serverAddr).startUpdate();
        } else if (prefKey.equals("key_demodata_update")) {
            // Demo mode reloads demo data at once, with an empty address and byte 0. Otherwise a
            // confirmation dialog comes first, because the switch deletes dishes already ordered
            // but not yet sent, and BizDataDownloadConfirmListener handles the 是 button.
            if (NativeHelper.isDemoMode()) {
                new BizDataDownloader(this.getActivity(), (BaseActivity) this.getActivity(), "", (byte) 0).startUpdate();
            } else {
                Dialog dlg = DialogUtil.showAlertDialog(this.getActivity(),
                        "警告",
                        "如果您当前正在使用正式的营业数据，更新为演示数据会删除当前已点但尚未送单的菜品记录，" +
                                "如无必要请直接更新营业数据!" +
                                "\r\n" +
                                "您确定要继续吗?", "是", "否", new BizDataDownloadConfirmListener(this), null, R.drawable.icon_blue_warning);
                dlg.show();
                DialogHostActivity activity = (DialogHostActivity) this.getActivity();
                if (activity != null) {
                    // The host activity is cast to DialogHostActivity before the dialog is
                    // registered with it.
                    activity.registerDialog(dlg, true, true);
                }



                SystemUiHelper.hideStatusBar(dlg);
            }
            result = true;
        } else if (prefKey.equals("key_authorinfo")) {
            Activity activity = this.getActivity();
            if (activity != null) {
                // With no network, only a toast is shown and no fetch starts. Otherwise an
                // indeterminate progress dialog is kept in a field so that updateAuthorResponse
                // can dismiss it.
                if (MiniUtil.isNetworkAvailable() == false) {
                    Toast.makeText(activity, "授权信息更新失败,请检查网络设置!", Toast.LENGTH_SHORT).show();
                    result = true;
                    return result;
                }else {
                    progressDialog = ProgressDialog.show(activity, "请稍候...", "正在尝试更新设备授权信息...", true);
                }
            }
            // If getActivity() returned null, the fetch still runs, with no network check and no
            // progress dialog.
            fetchAuthorInfo(false, true);
            result = true;
        }



        return result;
    }

    @Override
    public void onDestroy() {
        SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Only one level is walked: top-level items and the direct children of groups.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); ++i) {
            Preference preference = getPreferenceScreen().getPreference(i);
            if (preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                for (int j = 0; j < preferenceGroup.getPreferenceCount(); ++j) {
                    updateSummary(preferenceGroup.getPreference(j));
                }
            } else {
                updateSummary(preference);
            }
        }


    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // findPreference returns null for a key not on this screen, and updateSummary ignores
        // null.
        updateSummary(findPreference(key));
    }

    HardIdUpdateHandler udidHandler = null;

    AuthInfoUpdateHandler authorHandler = null;

    @Override
    public void updateUDIDResponse(String action) {
        // The result is stored on the handler before the message is sent, so the handler finds it
        // there when the message arrives.
        if (udidHandler != null) {
            udidHandler.hardId = action;

            udidHandler.sendEmptyMessage(0);
        }
    }

    /**
     * The handler is created before the thread starts, so updateAuthorResponse finds it and does
     * not take the dismiss-only path.
     */
    private void fetchAuthorInfo(boolean bMsg, boolean bToast) {
        if (authorHandler == null) {
            authorHandler = new AuthInfoUpdateHandler(this);
        }
        new Thread(new AuthRefreshRunnable(this, bMsg, bToast)).start();
    }

    @Override
    public void updateAuthorResponse(String udid, String storeCode, boolean validAuth, boolean bToast) {
        // All four results are stored and then one message is sent. With no handler, only the
        // progress dialog is dismissed.
        if (authorHandler != null) {
            authorHandler.authorInfo = udid;
            authorHandler.termNo = storeCode;
            authorHandler.authorized = validAuth;
            authorHandler.showResultToast = bToast;
            authorHandler.sendEmptyMessage(0);
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

}
