/*
 * Holds a multi-select row's label and checkbox so that recycled rows skip repeated view lookups.
 */
package com.velrelix.emenu.profess;

import android.widget.CheckBox;
import android.widget.TextView;

final class KeyValueViewHolder {

    final KeyValueAdapter adapter;

    KeyValueViewHolder(KeyValueAdapter keyValueAdapter) {
        this.adapter = keyValueAdapter;
    }

    TextView itemText;
    CheckBox checkBox;
}
