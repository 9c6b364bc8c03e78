/*
 * Carries a preference's edited string through a Parcel next to the superclass state, so an edit
 * that was never persisted can come back when instance state is restored.
 */
package com.velrelix.widgetex.customkeyboard;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/**
 * The instance state of a KeyboardEditPreference that is not persisted: its edited value.
 */
class PreferenceSavedState extends Preference.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();

    String value;

    public PreferenceSavedState(Parcel source) {
        super(source);
        // Reads the string after the superclass fields, in the order writeToParcel writes them;
        // changing one order without the other misreads the parcel.
        value = source.readString();
    }

    public PreferenceSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(value);
    }
}
