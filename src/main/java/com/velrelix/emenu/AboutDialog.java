/*
 * Builds the about dialog: an untitled window with a transparent background, filled with the app
 * version and the vendor fields of EmenuConfig.oemInfo. NativeHelper.isDemoMode() picks between
 * two controls. In demo mode the authorised label is hidden and a button is shown, and that button
 * opens the author-request flow through AuthorReqClickListener. Otherwise the label is shown and
 * the button is hidden.
 */
package com.velrelix.emenu;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.util.AppInfoUtils;
import com.velrelix.emenu.util.SystemUiHelper;

public class AboutDialog extends BaseDialog {
    @Override
    protected final Point getDialogSize() {
        return null;
    }

    @Override
    protected final void configureWindow(Window window) {
        super.configureWindow(window);
        // Window.requestFeature must run before the window's content is set, or Android throws, so
        // it stays here in window setup.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets only the inflated layout's own background show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        SystemUiHelper.hideStatusBar(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_oem_about, null);
        assert (v != null);

        ((TextView) v.findViewById(R.id.lab_version)).setText("V" + AppInfoUtils.getVersionName(getActivity()));
        ((TextView) v.findViewById(R.id.lab_companyaddr)).setText(EmenuConfig.oemInfo.companyAddr);
        ((TextView) v.findViewById(R.id.lab_telphone)).setText(EmenuConfig.oemInfo.telephone);
        ((TextView) v.findViewById(R.id.lab_svcemail)).setText(EmenuConfig.oemInfo.serviceEmail);
        ((TextView) v.findViewById(R.id.lab_companyweb)).setText(EmenuConfig.oemInfo.companyWeb);
        if (EmenuConfig.oemInfo.customCopyright) {
            ((TextView) v.findViewById(R.id.lab_copyright)).setText(getString(R.string.lab_oem_copyright));
        }
        ((TextView) v.findViewById(R.id.lab_companyname)).setText(EmenuConfig.oemInfo.companyName);
        TextView tvAuthored = (TextView) v.findViewById(R.id.text_authed);
        Button btnAuthReq = (Button) v.findViewById(R.id.btn_author_req);

        if (NativeHelper.isDemoMode()) {
            tvAuthored.setVisibility(View.GONE);
            btnAuthReq.setVisibility(View.VISIBLE);

            btnAuthReq.setOnClickListener(new AuthorReqClickListener(this));
        } else {
            tvAuthored.setVisibility(View.VISIBLE);
            btnAuthReq.setVisibility(View.GONE);
        }

        return v;
    }
}
