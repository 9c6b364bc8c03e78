/*
 * Parcelable creator that rebuilds PreferenceSavedState objects from a parcel and allocates arrays
 * of them when Android unmarshals saved state.
 */
package com.velrelix.widgetex.customkeyboard;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new PreferenceSavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PreferenceSavedState[size];
    }
}
