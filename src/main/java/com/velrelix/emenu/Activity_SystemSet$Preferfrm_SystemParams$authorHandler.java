package com.velrelix.emenu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.widget.Toast;

/**
 * Applies author query results on the thread whose looper it was created on. Since
 * updateAuthorRequest runs from onCreate, that is the UI thread.
 */
class Activity_SystemSet$Preferfrm_SystemParams$authorHandler extends Handler {
    /**
     * father instance.
     */
    final Activity_SystemSet$Preferfrm_SystemParams fragment;
    
    /**
     * Written by updateAuthorResponse just before the message is sent, and read in handleMessage.
     */
    String value;
    String termNO;
    boolean remoteOk;
    boolean showStatus;

    Activity_SystemSet$Preferfrm_SystemParams$authorHandler(Activity_SystemSet$Preferfrm_SystemParams fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The fragment is detached, so there is no UI left to update.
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

        // The progress dialog exists only when the user started the update by clicking.
        if (fragment.mDlgProgress != null) {
            fragment.mDlgProgress.dismiss();
        }

        // Status toast only for user-started requests, not for the silent one at creation.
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
