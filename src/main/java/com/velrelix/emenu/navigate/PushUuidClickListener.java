/*
 * Returns the clicked view's tag, expected to be a String, as the pushuuid extra of the result
 * intent, then closes the dialog.
 */
package com.velrelix.emenu.navigate;

import android.content.Intent;
import android.view.View;

final class PushUuidClickListener
        implements android.view.View.OnClickListener {

    PushUuidClickListener(MenuPopDialog menupopdialog)
    {
        owner=menupopdialog;
    }
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("pushuuid",  (String)view.getTag());
        owner.returnResult(intent);
        owner.dismiss();
    }

    final MenuPopDialog owner;
}
