/*
 * Dialog that collects a landline number, a contact name and a note for an authorization request.
 * onCreateView inflates dlg_author_req, attaches RequestUdidClickListener to OK and
 * DismissAuthorClickListener to cancel, and keeps the three input fields in package-visible
 * fields. getDialogSize and configureWindow override BaseDialog hooks to set the window size and
 * to drop the title and background.
 */
package com.velrelix.emenu.profess;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.velrelix.baselib.android.uiext.EditTextCleanable;
import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.R;
import com.velrelix.emenu.exlib.ActivityResultListener;
import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.util.SystemUiHelper;

/**
 * 授权管理对话框.
 */
public class DialogAuthorReq extends BaseDialog {

    /**
     * 座机
     */
    EditTextCleanable ctelInput = null;
    /**
     * 联系人
     */
    EditTextCleanable cnameInput = null;
    /**
     * 备注
     */
    EditTextCleanable cnoteInput = null;

    public DialogAuthorReq() {

    }

    public DialogAuthorReq(ActivityResultListener callback) {
        super(callback);
    }

    @Override
    protected final Point getDialogSize() {
        // Tablets get half the screen in each dimension and phones get nine tenths. For example, a
        // 1280x800 phone gives 1152x720.
        Point p = new Point();
        p.x = SysInfo.getDisplayMetrics().widthPixels * 5 / 10;
        p.y = SysInfo.getDisplayMetrics().heightPixels * 5 / 10;

        if (!SysInfo.isTablet()) {
            p.x = SysInfo.getDisplayMetrics().widthPixels * 9 / 10;
            p.y = SysInfo.getDisplayMetrics().heightPixels * 9 / 10;
        }
        return p;
    }

    @Override
    protected final void configureWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SystemUiHelper.hideStatusBar(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_author_req, null);
        assert view != null;
        Button authorButton = (Button) view.findViewById(R.id.btn_ok);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        // Each listener receives this dialog, so it can reach the input fields stored below.
        authorButton.setOnClickListener(new RequestUdidClickListener(this));
        cancelButton.setOnClickListener(new DismissAuthorClickListener(this));

        // These fields stay null until onCreateView has run.
        ctelInput = (EditTextCleanable) view.findViewById(R.id.text_ctel);
        cnameInput = (EditTextCleanable) view.findViewById(R.id.text_cname);
        cnoteInput = (EditTextCleanable) view.findViewById(R.id.text_cnote);

        ctelInput.setNoFocusCleanable(true);
        cnameInput.setNoFocusCleanable(true);
        cnoteInput.setNoFocusCleanable(true);


        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }


}
