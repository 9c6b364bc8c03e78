/*
 * Holds the name label of one grid cell, so DeskGridAdapter can reuse it through a recycled view's
 * tag.
 */
package com.velrelix.emenu.profess;

import android.widget.TextView;

final class DeskGridViewHolder {
    final DeskGridAdapter adapter;
    DeskGridViewHolder(DeskGridAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameLabel;
}
