package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.R;

import java.util.Iterator;

final class DialogOkClickListener
        implements android.view.View.OnClickListener {


    DialogOkClickListener(FoodOrderConfirmDialog foodorderconfirmdialog) {
        owner=foodorderconfirmdialog;
    }

    public final void onClick(View view) {
        MiniUtil.hideKeyboard(owner);
        String s = "";
        String s1;
        // Checked codes take priority over typed text and are sent joined by ';'.
        for(Iterator iterator = owner.selectedMakeCodes.iterator(); iterator.hasNext(); s = (new StringBuilder(String.valueOf(s))).append(s1).toString())
        {
            s1 = (String)iterator.next();
            if(!s.isEmpty())
                s = (new StringBuilder(String.valueOf(s))).append(";").toString();
        }

        // With no boxes checked, a typed note made only of digits and ';' such as "12;3" is
        // refused; an empty note passes.
        if(s.isEmpty()) {
            s = owner.makeInput.getText().toString();
            boolean flag = !s.isEmpty();
            char ac[] = s.toCharArray();
            int i = ac.length;
            int j = 0;
            do {
                if(j >= i)
                    break;
                char c = ac[j];
                if(!Character.isDigit(c) && c != ';') {
                    flag = false;
                    break;
                }
                j++;
            } while(true);
            if(flag) {
                Activity activity = owner.getActivity();
                if(activity != null)
                    Toast.makeText(activity, "手工输入的做法不能全部为数字!", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // Maps the radio choice back to 0, 1 or 2, the same codes the dialog takes in.
        int putKind=0;
        if(owner.makeRadioGroup.getCheckedRadioButtonId() == R.id.radio1)
            putKind=1;
        else if(owner.makeRadioGroup.getCheckedRadioButtonId()==R.id.radio2)
            putKind=2;

        Intent intent = new Intent();
        // Sends the picker's current value rather than the starting quantity.
        intent.putExtra("num", owner.numPicker.getValue());
        intent.putExtra("makenote", s);
        intent.putExtra("putkind", putKind);
        FoodOrderConfirmDialog.returnResult(owner, intent);
        owner.dismiss();
    }

    final FoodOrderConfirmDialog owner;
}
