/*
 * Opens a DeskSelectDialog in filterUsed mode for a TempFoodFragment. The choice is handed to a
 * DeskSelectResultCallback built around this listener, which keeps the fragment reachable for it.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

final class TempFoodDeskClickListener implements View.OnClickListener {
    final TempFoodFragment fragment;

    TempFoodDeskClickListener(TempFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A new dialog and callback are made on every click, so nothing carries over from an
        // earlier pick.
        DeskSelectDialog dialog = new DeskSelectDialog(new DeskSelectResultCallback(this));
        Bundle bundle = new Bundle();
        // The dialog reads its filter from the "FilterMode" argument.
        bundle.putInt("FilterMode", FilterMode.filterUsed);
        dialog.setArguments(bundle);
        FragmentManager manager = fragment.getFragmentManager();
        // A null manager means the fragment is detached, and the click is then ignored.
        if (manager != null) {
            dialog.show(manager, "");
        }
    }
}
