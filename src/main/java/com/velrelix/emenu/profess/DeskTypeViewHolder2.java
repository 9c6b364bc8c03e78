package com.velrelix.emenu.profess;

import android.widget.TextView;

/**
 * Caches the label lookup for one inflated type row, stored in the view's tag.
 */
final class DeskTypeViewHolder2 {
    final DeskTypeAdapter3 adapter;
    DeskTypeViewHolder2(DeskTypeAdapter3 adapter) {
        this.adapter = adapter;
    }

    TextView label;
}
