/*
 * Builds the order confirmation result when OK is pressed. The make note, the quantity and the
 * serving kind go into an intent, which is returned through the dialog before it closes.
 */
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
        String makeNote = "";
        String code;
        // Checked make codes are joined with semicolons, so codes A and B give A;B, and any
        // checked code wins over typed text.
        for(Iterator iterator = owner.selectedMakeCodes.iterator(); iterator.hasNext(); makeNote = (new StringBuilder(String.valueOf(makeNote))).append(code).toString())
        {
            code = (String)iterator.next();
            if(!makeNote.isEmpty())
                makeNote = (new StringBuilder(String.valueOf(makeNote))).append(";").toString();
        }

        // Typed text is used only when no code is checked. It is rejected when it is non-empty and
        // made only of digits and semicolons, so 12;3 shows the toast and the dialog stays open,
        // while an empty note or 3个 passes.
        if(makeNote.isEmpty()) {
            makeNote = owner.makeInput.getText().toString();
            boolean valid = !makeNote.isEmpty();
            char ac[] = makeNote.toCharArray();
            int i = ac.length;
            int j = 0;
            do {
                if(j >= i)
                    break;
                char c = ac[j];
                if(!Character.isDigit(c) && c != ';') {
                    valid = false;
                    break;
                }
                j++;
            } while(true);
            if(valid) {
                Activity activity = owner.getActivity();
                if(activity != null)
                    Toast.makeText(activity, "手工输入的做法不能全部为数字!", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // The serving kind defaults to 0 and becomes 1 or 2 only for radio1 or radio2, the same
        // mapping the dialog uses to preselect a button.
        int putKind=0;
        if(owner.makeRadioGroup.getCheckedRadioButtonId() == R.id.radio1)
            putKind=1;
        else if(owner.makeRadioGroup.getCheckedRadioButtonId()==R.id.radio2)
            putKind=2;

        Intent intent = new Intent();
        intent.putExtra("num", owner.numPicker.getValue());
        intent.putExtra("makenote", makeNote);
        intent.putExtra("putkind", putKind);
        FoodOrderConfirmDialog.returnResult(owner, intent);
        owner.dismiss();
    }

    final FoodOrderConfirmDialog owner;
}
