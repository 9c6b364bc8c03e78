/*
 * Takes the desk picker's result and stores it on the cpcc desk button, which submitCpcc and
 * FoodPickClickListener both read.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class CpccDeskPickResultListener implements ActivityResultListener
{
    final CpccDeskPickClickListener outer;

    CpccDeskPickResultListener(final CpccDeskPickClickListener wouter)
    {
        outer = wouter;
    }

    @Override
    public void onActivityResult(int resultCode, Intent intent)
    {
        // Any result other than RESULT_OK leaves the earlier pick untouched.
        if (resultCode == Activity.RESULT_OK) {
            String deskcode = intent.getStringExtra("deskcode");
            outer.outer.cpccDeskButton.setTag(deskcode);

            // The label joins name and code, so name A1 and code 01 give A1(01). The tag keeps the
            // bare code.
            String text = intent.getStringExtra("deskname") + "(" + deskcode + ")";
            outer.outer.cpccDeskButton.setText(text);
        }
    }
}
