package com.velrelix.emenu;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.exlib.BasePreferenceFragment;
import com.velrelix.widgetex.customkeyboard.CustomKeyBoardEditText;
import com.velrelix.widgetex.customkeyboard.KeyboardEditPreference;

//networkparams
public class Activity_SystemSet$Preferfrm_NetworkParam extends BasePreferenceFragment implements Preference.OnPreferenceClickListener {
    /**
     * Switches the edit field to the custom keyboard. A null preference or edit text is skipped.
     */
    private void setEditUseCustomKeyboard(KeyboardEditPreference editPreference) {
        if (editPreference != null) {
            // Requires the preference's edit text to be a CustomKeyBoardEditText.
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
            // Opens the system Wi-Fi settings screen.
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
        }
        // Returns false so default preference handling still runs.
        return false;
    }
}
