/*
 * Caches the label TextView of a recycled grid cell so that getView does not look it up again.
 */
package com.velrelix.emenu.profess;

import android.widget.TextView;

public final class DeskTypeViewHolder {
    public TextView label;

    final DeskTypeAdapter adapter;
    public DeskTypeViewHolder(DeskTypeAdapter adapterObj) { adapter = adapterObj; }
}
