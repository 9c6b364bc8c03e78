/*
 * Cancel button of PeopleNumDialog: dismisses the dialog first, then reports result code 0 with no
 * data through PeopleNumDialog.finishCanceled.
 */
package com.velrelix.emenu;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        PeopleNumDialog.finishCanceled(dialog);
    }

    final PeopleNumDialog dialog;
    CancelClickListener(PeopleNumDialog dialog) {
        this.dialog = dialog;
    }
}
