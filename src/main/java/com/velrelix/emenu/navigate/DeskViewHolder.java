/*
 * Caches one desk row's two text lines and its push button so DeskListAdapter can refill a
 * recycled row without looking them up again.
 */
package com.velrelix.emenu.navigate;

import android.widget.Button;
import android.widget.TextView;

public final class DeskViewHolder {

    public DeskViewHolder(DeskListAdapter owner)
    {
        this.owner = owner;
    }

	public TextView line1Text;
    public TextView line2Text;
    public Button pushButton;
    final DeskListAdapter owner;
}
