/*
 * Opens a desk. onCreateView keeps the desk button and the two edit fields, wires them to helper
 * listeners and prefills the waiter with the user id in user mode. The picked desk arrives in
 * onActivityResult and is kept as the button's tag. openDesk checks for a desk and a guest count,
 * then sends a CmdKT built from that tag and the trimmed fields through RestHelper with an
 * EmptyResultListener.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.R;
import com.velrelix.emenu.rest.EmenuCmd;

/**
 * 开台: 选择空闲餐台, 输入人数和服务员后开台.
 */
public final class DeskOpenFragment extends ProfessBaseFragment {
    /**
     * deskButton's tag holds the picked desk code, null meaning none picked; all three fields stay
     * null until onCreateView runs.
     */
    Button deskButton = null;
    EditText numEdit = null;
    EditText waiterEdit = null;

    @Override
    public final void reset() {
        // The fields are set only when the view is made, so reset does nothing before
        // onCreateView.
        if (getView() != null) {
            deskButton.setTag(null);
            deskButton.setText("点击选择");
            numEdit.setText("");
            waiterEdit.setText(LoginManager.isUserMode() ? LoginManager.getUserId() : "");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.profess_fragment_deskopen, null);
        deskButton = (Button) rootView.findViewById(R.id.btn_desksrc);
        numEdit = (EditText) rootView.findViewById(R.id.text_num);
        waiterEdit = (EditText) rootView.findViewById(R.id.text_waiter);
        deskButton.setOnClickListener(new OpenFilterDialogListener(this));
        numEdit.setOnEditorActionListener(new QueryEditorActionListener(this));
        waiterEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        rootView.findViewById(R.id.btn_ok).setOnClickListener(new ForwardClickListener(this));
        waiterEdit.setText(LoginManager.isUserMode() ? LoginManager.getUserId() : "");
        return rootView;
    }

    /**
     * 餐台选择框的结果; 选好餐台后把输入焦点移到人数.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String deskCode = data.getStringExtra("deskcode");
            deskButton.setTag(deskCode);
            deskButton.setText(data.getStringExtra("deskname") + "(" + deskCode + ")");
            numEdit.requestFocus();
            // A new Handler posts the runnable to run after this callback returns, so it comes
            // after the focus request above.
            new Handler().post(new ShowMessageRunnable(this));
        }
    }

    final void openDesk() {
        if (deskButton.getTag() == null) {
            Toast.makeText(getActivity(), "请选择餐台!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed first, so a count of only spaces counts as empty; the text is not checked to be
        // a number.
        if (numEdit.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "请输入就餐人数!", Toast.LENGTH_SHORT).show();
            return;
        }
        EmenuCmd.CmdKT cmd = new EmenuCmd.CmdKT();
        cmd.deskcode = (String) deskButton.getTag();
        cmd.num = numEdit.getText().toString().trim();
        cmd.waiter = waiterEdit.getText().toString().trim();
        new RestHelper(getActivity()).request(cmd, new EmptyResultListener(this), "正在开台...");
    }
}
