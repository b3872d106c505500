/*
 * Wraps one PendingIntent for writing to an Android Parcel as field 1 of a ParcelWriter header
 * block, and exposes a ParcelCreator as CREATOR.
 */
package app.parcel;

import creators.ParcelCreator;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import screens.ParcelWriter;

import parcelable.ParcelBase;

public final class PendingIntentParcel extends ParcelBase {

    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new ParcelCreator(18);
    public final PendingIntent mPendingIntent;

    public PendingIntentParcel(PendingIntent pendingIntent) {
        this.mPendingIntent = pendingIntent;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // The flags argument i is passed on, so the PendingIntent is written with the same flags
        // the caller gave.
        ParcelWriter.writeParcelable(parcel, 1, this.mPendingIntent, i);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
