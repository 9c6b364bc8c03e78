package com.velrelix.emenu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;

/**
 * Shows the UDID result on the thread that created the handler.
 */
class Activity_SystemSet$Preferfrm_SystemParams$udidHandler extends Handler {
    
    /**
     * father instance.
     */
    final Activity_SystemSet$Preferfrm_SystemParams fragment;
    
    /**
     * Set by updateUDIDResponse just before the message is sent.
     */
    public String value;

    Activity_SystemSet$Preferfrm_SystemParams$udidHandler(Activity_SystemSet$Preferfrm_SystemParams fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = fragment.getActivity();
        // The fragment is detached, so the result is dropped.
        if (activity == null)
            return;

        Preference preference = fragment.findPreference(fragment.getString(R.string.key_hardid));
        if (preference != null) {
            preference.setSummary(this.value);
        }
    }
}
