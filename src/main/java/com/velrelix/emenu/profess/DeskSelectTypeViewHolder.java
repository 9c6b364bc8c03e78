/*
 * Made by DeskSelectTypeAdapter.getView, which fills label right after inflating and reuses it for
 * recycled rows.
 */
package com.velrelix.emenu.profess;

import android.widget.TextView;

/**
 * Caches the label lookup for one inflated type row, stored in the view's tag.
 */
final class DeskSelectTypeViewHolder {
    final DeskSelectTypeAdapter adapter;
    DeskSelectTypeViewHolder(DeskSelectTypeAdapter adapter) {
        this.adapter = adapter;
    }

    TextView label;
}
