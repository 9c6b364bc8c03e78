/*
 * Parcelable creator that rebuilds a record by reading two strings, key first and then value, and
 * always returns a SimpleRecord; newArray likewise gives SimpleRecord arrays.
 */
package com.velrelix.emenu.bizdata;

import android.os.Parcel;
import android.os.Parcelable;

final class RecordBaseCreator implements Parcelable.Creator {
    final KeyValueData owner;

    RecordBaseCreator(KeyValueData owner) {
        this.owner = owner;
    }

    @Override
    public final Object createFromParcel(Parcel player) {
        // The two reads must follow the order in which the strings were written to the parcel.
        String ckey = player.readString();
        String cvalue = player.readString();
        return new SimpleRecord(ckey, cvalue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SimpleRecord[size];
    }
}
