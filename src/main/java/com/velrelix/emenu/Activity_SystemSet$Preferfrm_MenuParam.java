package com.velrelix.emenu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.exlib.BasePreferenceFragment;
import com.velrelix.emenu.profess.DeskSelectDialog;
import com.velrelix.emenu.profess.FilterMode;

// menuparams
public class Activity_SystemSet$Preferfrm_MenuParam extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Saves the desk preference's summary text as the stored desk binding. The summary is the
     * value written.
     */
    void ApplySaveConfig(){
        Preference preference = findPreference(getString(R.string.key_deskbinded));
        
        if(preference!=null){
           
            // An empty summary stores an empty binding.
            String deskBinded =  preference.getSummary().toString();

            SharedPreferences.Editor editor = preference.getEditor();
            if (editor != null) {
                editor.putString(getString(R.string.key_deskbinded), deskBinded);
                editor.apply() ;
            }
        }
    }
    
    void LoadSaveConfig(){
        Preference deviceidPerf = findPreference(getString(R.string.key_deskbinded));
        if (deviceidPerf != null) {
            SharedPreferences preferences = deviceidPerf.getSharedPreferences();
            // Defaults to empty when no desk has been bound.
            String deskBinded = preferences.getString(getString(R.string.key_deskbinded), "");
            deviceidPerf.setSummary(deskBinded);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the desk selection. Its result carries the chosen desk code in the
        // "deskcode" extra.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK)
        {
            String dist = data.getStringExtra("deskcode");
            
            Preference deviceidPerf = findPreference(getString(R.string.key_deskbinded));
            if (deviceidPerf != null) {
                // Set as the summary first, because ApplySaveConfig saves the summary text.
                deviceidPerf.setSummary(dist);
                this.ApplySaveConfig();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefer_menuparams);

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
                // Switching to mode "0" clears the saved binding and disables both the preference
                // and EmenuConfig.deskBindEnabled.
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
        // Always accepted, so the new mode value is stored.
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference.getKey().equals(getString(R.string.key_deskbinded))) {

            // With no room data loaded there is nothing to choose from, so no dialog opens.
            if(BizDataMgr.roomInfoList.size()==0)
            {
                Toast.makeText(this.getActivity(), getString(R.string.msg_desklistisnull), Toast.LENGTH_LONG).show();;
                return false;
                
            }else{
                DeskSelectDialog deskSelDlg = new DeskSelectDialog(this);
                Bundle args = new Bundle();
                // The dialog lists all desks without filtering.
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
        
        // Reloads the summary from storage on each resume, so it matches the stored binding.
        LoadSaveConfig();
    }
}
