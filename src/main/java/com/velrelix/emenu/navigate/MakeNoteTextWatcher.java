/*
 * Takes the note field back from check-list control when the user edits it or when it becomes
 * empty.
 */
package com.velrelix.emenu.navigate;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

final class MakeNoteTextWatcher implements TextWatcher {

    MakeNoteTextWatcher(FoodOrderConfirmDialog dialog) {
        owner=dialog;
    }

    /**
     * A typed change, unlike text set while updatingFromCode is true, drops every checked code and
     * refreshes the list, so the note becomes free text.
     */
    public final void afterTextChanged(Editable editable) {
        if(!owner.updatingFromCode && owner.makeAdapter!=null && !owner.selectedMakeCodes.isEmpty())
        {
            owner.selectedMakeCodes.clear();
            owner.makeAdapter.notifyDataSetChanged();
        }
        String text = editable.toString();
        // Empty text, for example after every box is unchecked, makes the field editable again,
        // focuses it and restores the length filter that MakeNoteCheckedListener removed.
        if(text.isEmpty()) {
            owner.makeInput.setEnabled(true);
            owner.makeInput.requestFocus();
            InputFilter ainputfilter[] = {
                    new MakeNoteInputFilter()
            };
            owner.makeInput.setFilters(ainputfilter);
        }


    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    final FoodOrderConfirmDialog owner;
}
