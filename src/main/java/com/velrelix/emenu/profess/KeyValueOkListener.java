/*
 * Builds the OK result of the multi-select dialog: the codes and names of every ticked item,
 * joined with the dialog's key and value separators, sent as "keylist" and "vallist", after which
 * the dialog closes.
 */
package com.velrelix.emenu.profess;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

final class KeyValueOkListener implements View.OnClickListener {
    final KeyValueMultiSelectDialog dialog;

    KeyValueOkListener(KeyValueMultiSelectDialog multiSelectDialog) {
        this.dialog = multiSelectDialog;
    }

    @Override
    public void onClick(View view) {
        // 返回选择结果
        // 生成返回值
        String keylist = "";
        String valuelist = "";
        // This walks the full items list, not the filtered one, so ticks on rows hidden by a
        // search are still returned.
        for (KeyValueItem item : (ArrayList<KeyValueItem>) dialog.adapter.items) {
            if (item.selected) {
                // A separator goes in only when something is already there, so no separator leads
                // or trails; e.g. ticked items (1, Tea) and (2, Rice) give "1,2" and "Tea,Rice".
                if (keylist.length() > 0) {
                    keylist = keylist + dialog.keySeparator;
                }
                if (valuelist.length() > 0) {
                    valuelist = valuelist + dialog.valueSeparator;
                }
                keylist = keylist + item.code;
                valuelist = valuelist + item.name;
            }
        }
        // With nothing ticked, both extras are empty strings and an OK result is still sent.
        Intent i = new Intent();
        i.putExtra("keylist", keylist);
        i.putExtra("vallist", valuelist);
        KeyValueMultiSelectDialog.returnResult(dialog, i);

        dialog.dismiss();
    }
}
