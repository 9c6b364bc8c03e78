package com.velrelix.emenu;

import android.os.Bundle;

import com.velrelix.emenu.exlib.BasePreferenceFragment;

//GuiParams
public class Activity_SystemSet$Preferfrm_GuiParam extends BasePreferenceFragment {
    /**
     * Only loads the GUI preferences and the shared change listener.
     */
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        addPreferencesFromResource(R.xml.prefer_guiparams);

        initSharePreferenceListener();
    }
}
