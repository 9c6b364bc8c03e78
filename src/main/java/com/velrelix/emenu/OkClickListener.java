/*
 * OK button of PeopleNumDialog: it dismisses the dialog, puts the picker value in the "num" extra
 * and reports it through finishOk with result code -1.
 */
package com.velrelix.emenu;

import android.content.Intent;
import android.view.View;

final class OkClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        Intent data = new Intent();
        data.putExtra("num", dialog.numberPicker.getValue());

        PeopleNumDialog.finishOk(dialog, data);
    }

    final PeopleNumDialog dialog;
    OkClickListener(PeopleNumDialog dialog) {
        this.dialog = dialog;
    }
}
