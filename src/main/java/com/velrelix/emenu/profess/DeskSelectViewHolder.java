/*
 * Holds the TextView of one category row so a recycled row view skips findViewById.
 */
package com.velrelix.emenu.profess;

import android.widget.TextView;

public final class DeskSelectViewHolder {

    final DeskSelectAdapter adapter;

    public DeskSelectViewHolder(DeskSelectAdapter deskSelectAdapter) {
        this.adapter = deskSelectAdapter;
    }

    public TextView itemText;
}
