/*
 * Writes an int and a boolean to an Android Parcel inside a ParcelWriter header block, and exposes
 * a ParcelCreator as CREATOR.
 */
package app.parcel;

import creators.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import screens.ParcelWriter;

import parcelable.ParcelBase;

public final class IntFlagParcel extends ParcelBase {

    public static final Parcelable.Creator<IntFlagParcel> CREATOR = new ParcelCreator(17);
    public final int index;
    public final boolean shouldBlock;

    public IntFlagParcel(int i, boolean z) {
        this.shouldBlock = z;
        this.index = i;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Here field 1 is the shouldBlock flag, as 1 or 0, and field 2 is the index. This is the
        // reverse of IndexFlagParcel, so the two classes do not share a layout.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.shouldBlock ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.index);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
