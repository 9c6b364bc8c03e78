package com.velrelix.emenu;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.velrelix.emenu.exlib.BasePreferenceFragment;

// OtherSetParams
public class Activity_SystemSet$Preferfrm_OtherParam extends BasePreferenceFragment implements Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        addPreferencesFromResource(R.xml.prefer_otherparams);

        initSharePreferenceListener();

        // Only the system-settings entry gets a click handler.
        Preference localPreference = findPreference(getString(R.string.key_android_sys_setting));
        if (localPreference != null) {
            localPreference.setOnPreferenceClickListener(this);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference.getKey().equals(getString(R.string.key_android_sys_setting))) {
            // Opens the system settings screen.
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        }
        // Returns false so default preference handling still runs.
        return false;
    }
}
