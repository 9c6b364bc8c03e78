/*
 * Opens the desk picker for the clcc page of HurryUpFragment. ClccDeskPickResultListener later
 * writes the chosen desk back to clccDeskButton.
 */
package com.velrelix.emenu.profess;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

final class ClccDeskPickClickListener implements View.OnClickListener
{
    final HurryUpFragment outer;

    ClccDeskPickClickListener(final HurryUpFragment outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(View v)
    {
        //选择桌号
        DeskSelectDialog dialog = new DeskSelectDialog(new ClccDeskPickResultListener(this));

        Bundle bundle = new Bundle();
        bundle.putInt("FilterMode", FilterMode.filterUsed);
        dialog.setArguments(bundle);

        // When the fragment has no fragment manager, the click is ignored and no picker appears.
        final FragmentManager fm = outer.getFragmentManager();

        if (fm != null) {
            dialog.show(fm, "");
        }
    }
}
