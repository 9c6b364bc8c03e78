/*
 * Keeps selectedMakeCodes in step with a make-note check box and rewrites the note text as the
 * names of all checked codes. While checks drive the text, the input is disabled and its length
 * filter is removed. MakeNoteTextWatcher turns both back on once the text becomes empty.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.IdentifiedRecord;
import com.velrelix.emenu.exlib.CheckBoxExt;

import java.util.Iterator;

final class MakeNoteCheckedListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {

    MakeNoteCheckedListener(FoodOrderConfirmDialog foodorderconfirmdialog)
    {
        owner=foodorderconfirmdialog;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        String code = ((CheckBoxExt)button).getDataString();
        if(isChecked)
        {
            // A code that is already listed is not added twice. A fifth distinct code is refused
            // with a toast and its box is unchecked; that calls this listener again with isChecked
            // false, which finds the code absent and only rebuilds the text.
            if(!owner.selectedMakeCodes.contains(code))
            {
                if(owner.selectedMakeCodes.size() >= 4)
                {
                    Activity activity = owner.getActivity();
                    if(activity != null)
                        Toast.makeText(activity, "最多只能选择4项!", Toast.LENGTH_SHORT).show();
                    button.setChecked(false);
                    return;
                }
                owner.selectedMakeCodes.add(code);
            }
        } else
        if(owner.selectedMakeCodes.contains(code))
            owner.selectedMakeCodes.remove(code);
        if(owner.makeInput!=null){
            owner.makeInput.setEnabled(false);
            owner.makeInput.setFilters(new InputFilter[0]);
        }
        // Codes that have no entry in customerRequestMap add no name to the text.
        String names = "";
        for(Iterator iterator = owner.selectedMakeCodes.iterator(); iterator.hasNext();)
        {
            IdentifiedRecord identifiedrecord = BizDataMgr.customerRequestMap.get(iterator.next());
            if(identifiedrecord != null)
            {
                if(!names.isEmpty())
                    names = (new StringBuilder(String.valueOf(names))).append(";").toString();
                names = (new StringBuilder(String.valueOf(names))).append(identifiedrecord.name).toString();
            }
        }

        // The flag stops MakeNoteTextWatcher from treating this text as typing and clearing the
        // codes.
        owner.updatingFromCode = true;
        if (owner.makeInput != null) {
            owner.makeInput.setText(names);
        }
        owner.updatingFromCode = false;
    }
     final FoodOrderConfirmDialog owner;
}
