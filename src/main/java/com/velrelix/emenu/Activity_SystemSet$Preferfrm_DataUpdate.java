package com.velrelix.emenu;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.emenu.bizdata.BizDataDownloader;
import com.velrelix.emenu.exlib.BasePreferenceFragment;
import com.velrelix.emenu.exlib.DialogHostActivity;
import com.velrelix.emenu.util.SystemUiHelper;

// dataupdate
public class Activity_SystemSet$Preferfrm_DataUpdate extends BasePreferenceFragment implements Preference.OnPreferenceClickListener {

    /**
     * hide some preference dynamic
     */
    private void dynamicShowPreference() {
        // Business-data update is hidden in demo mode. Once removed, findPreference returns null,
        // so later resumes do nothing.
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
            // The server address is read from the stored preference, not from EmenuConfig.
            String ipaddr = preferences.getString(getString(R.string.key_server_addr), getString(R.string.def_server_addr));
            new BizDataDownloader(this.getActivity(), (Activity_SystemSet) this.getActivity(), ipaddr).startUpdate();
        } else if (actionKey.equals("key_demodata_update")) {
            // In demo mode there is no business data to lose, so demo data loads without a prompt.
            if (NativeHelper.isDemoMode()) {
                new BizDataDownloader(this.getActivity(), (Activity_SystemSet) this.getActivity(), "", (byte) 0).startUpdate();
            } else {
                // Outside demo mode the user must confirm first, because demo data removes ordered
                // dishes that have not been sent.
                warningDlg = DialogUtil.showAlertDialog(this.getActivity(), "警告", "如果您当前正在使用正式的营业数据，更新为演示数据会删除当前已点但尚未送单的菜品记录，如无必要请直接更新营业数据!\r\n您确定要继续吗?", "是", "否", new Activity_SystemSet$Preferfrm_DataUpdate$1(this), null, R.drawable.icon_blue_warning);
                warningDlg.show();
                DialogHostActivity dlgHostActivity = (DialogHostActivity) this.getActivity();
                if (dlgHostActivity != null) {
                    // Registered with the host so it can manage the dialog's lifecycle.
                    dlgHostActivity.registerDialog(warningDlg, true, true);
                }
                // Hide statusbar
                SystemUiHelper.hideStatusBar(warningDlg);
            }
        } else {
            // Keys other than the two update actions are left to default handling.
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so demo mode is checked again each time the page is shown.
        dynamicShowPreference();
    }
}
