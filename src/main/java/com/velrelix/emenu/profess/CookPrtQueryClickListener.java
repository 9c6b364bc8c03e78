/*
 * Opens a multi-select dialog of customer request records for the cook print field, preselecting
 * the keys already typed there. Its result returns through CookPrtResultCallback, which writes the
 * chosen key list back into the field.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.IdentifiedRecord;

final class CookPrtQueryClickListener implements View.OnClickListener {
    final TempFoodFragment fragment;

    CookPrtQueryClickListener(TempFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        KeyValueMultiSelectDialog dialog = new KeyValueMultiSelectDialog(new CookPrtResultCallback(this));
        Bundle bundle = new Bundle();
        bundle.putString("title", fragment.getString(R.string.profess_customer_note_select_title));
        bundle.putString("keylist", fragment.cookPrtField.getText().toString());
        // Keys and values both use ';' as separator, which is why TempFoodSubmitClickListener
        // later strips ';' from an all-digit selection.
        bundle.putString("keysp", ";");
        bundle.putString("valsp", ";");
        if (BizDataMgr.customerRequestList.size() > 0) {
            // The check limit comes from the first record's code length alone, for example codes
            // of length 2 give 12 / 2 = 6 and length 3 gives 4; with an empty list no limit is
            // passed.
            int maxBitCount = 12 / BizDataMgr.customerRequestList.get(0).code.length();
            bundle.putInt("maxcheck", maxBitCount);
        }
        bundle.putParcelableArray("datalist", (Parcelable[]) BizDataMgr.customerRequestList.toArray(new IdentifiedRecord[0]));
        dialog.setArguments(bundle);
        FragmentManager manager = fragment.getFragmentManager();
        // Without a fragment manager the dialog is not shown, but focus still moves to the field.
        if (manager != null) {
            dialog.show(manager, "");
        }
        fragment.cookPrtField.requestFocus();
    }
}
