/*
 * Writes an int index and a boolean to an Android Parcel inside a ParcelWriter header block, and
 * exposes a ParcelCreator as CREATOR.
 */
package app.parcel;

import creators.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import screens.ParcelWriter;

import parcelable.ParcelBase;

public final class IndexFlagParcel extends ParcelBase {

    public static final Parcelable.Creator<IndexFlagParcel> CREATOR = new ParcelCreator(19);

    public final int index;

    public final boolean enabled;

    public IndexFlagParcel(int i, boolean z) {
        this.index = i;
        this.enabled = z;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Field 1 is the index and field 2 the flag, stored as 1 or 0. finishHeader needs the
        // value beginHeader returned to close the block.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.index);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
