/*
 * Parcelable pair of a code and a name. writeToParcel writes code first and then name, so the
 * CREATOR, a RecordBaseCreator built with null, has to read them back in that order.
 */
package com.velrelix.emenu.bizdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 编码-名称记录, 可放入Bundle传给选择对话框.
 */
public class KeyValueData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RecordBaseCreator(null);

    public String code;
    public String name;

    public KeyValueData(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }
}
