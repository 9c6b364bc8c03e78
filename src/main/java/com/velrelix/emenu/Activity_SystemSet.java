package com.velrelix.emenu;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.exlib.BasePreferenceActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Settings screen built from preference headers. Only admins get an exit button, and a hidden
 * eight-click gesture toggles user debug mode.
 */
public class Activity_SystemSet extends BasePreferenceActivity {
    // Fragment class names of the loaded headers.
    private static List/* <String> */validFragments = new ArrayList();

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
        // Only fragments named by the loaded headers may be opened. Any other fragment name passed
        // in the intent is refused.
        return validFragments.contains(fragmentName);
    }

    @Override
    public void onBuildHeaders(List ts) {
        loadHeadersFromResource(R.xml.systemcfg_headers, ts);

        // Cleared before refilling so that headers from an earlier build cannot remain valid.
        validFragments.clear();
        for (PreferenceActivity.Header header : (List<PreferenceActivity.Header>) ts) {
            validFragments.add(header.fragment);
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        // The exit button is added only while the header list is shown.
        if (hasHeaders()) {
            // Only for admin role
            if (LoginManager.isAdminMode()) {
                Button btn_exit_app = new Button(this);
                btn_exit_app.setText(R.string.lab_exitapp);
                btn_exit_app.setOnClickListener(new Activity_SystemSet$btn_exit_app_click(this));
                setListFooter(btn_exit_app);
            }
        }

        ActionBar localActionBar = getActionBar();
        assert(localActionBar != null);
        localActionBar.setDisplayHomeAsUpEnabled(true);

        if (MiniUtil.networkWifiConnected()) {
            // Captured before the thread starts, so the saved time is when the refresh was
            // requested, not when it finished or whether it succeeded.
            Date date = new Date();
            Thread thread = new Thread(new Activity_SystemSet$RunRefreshAuthor(this));
            thread.start();

            // save last request author date
            AppPreferences.setAuthorLastUpdate(this, date.getTime());
            AppPreferences.commitPreferences(this);
        }
    }

    @Override
    public void onHeaderClick(PreferenceActivity.Header header, int position) {
        if (header.id == R.id.system_set) {
            // A click less than 500 ms after the previous one continues the run. A slower click
            // starts a new run at 1.
            if ((System.currentTimeMillis() - lastHeaderClickTime) < 500) {
                headerClickCount++;
            } else {
                headerClickCount = 1;
            }
            lastHeaderClickTime = System.currentTimeMillis();

            // 8 quick clicks toggle the user debug mode
            if (headerClickCount >= 8) {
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
        // The header still opens normally, whether or not the gesture fired.
        super.onHeaderClick(header, position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        // Only home does anything. Every item is still reported as handled.
        switch (paramMenuItem.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    @Override
    protected void onStop() {
        // The values edited in the fragments reach EmenuConfig here, each time the screen stops.
        super.onStop();
        // load current preference data.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        EmenuConfig.serverAddr = preferences.getString(getString(R.string.key_server_addr), getString(R.string.def_server_addr));
        String str = preferences.getString(getString(R.string.key_server_port), getString(R.string.def_server_port));
        try {
            // An unparsable port keeps the previous serverPort.
            EmenuConfig.serverPort = Integer.valueOf(str);
        } catch (NumberFormatException localNumberFormatException) {
            /* do nothing. */
        }
        String deskBinded = preferences.getString(getString(R.string.key_deskbinded), getString(R.string.def_deskbinded));

        // Update emenu rest url by preference data.
        EmenuConfig.mRestUrl = "http://" + EmenuConfig.serverAddr + ":" + EmenuConfig.serverPort + "/emenu/rest";

        OrderMenuMgr.applyDeskInfo(deskBinded);
    }
}
