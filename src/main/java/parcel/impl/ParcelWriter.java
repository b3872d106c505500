/*
 * Writes and reads fields in an android Parcel where each field starts with an int size and an int
 * id. writeFieldHeader writes a zero size slot and records its offset, then fills in the previous
 * field's size when the next field opens. seekToField walks these headers from position toward
 * endPosition. createSubParcel starts a nested writer that shares this writer's three
 * accumulators.
 */
package parcel.impl;

import parcel.util.Accumulator;

import Z0.J;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelWriter extends VersionedParcel {
    public final int endPosition;
    /**
     * A value of -1 means no header has been written yet, so the first writeFieldHeader patches
     * nothing.
     */
    public int currentFieldId = -1;
    public int nextFieldId = -1;
    public final SparseIntArray offsetsById = new SparseIntArray();
    public final String indent;
    public final Parcel parcel;
    public int position;
    public final int startPosition;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new Accumulator(0), new Accumulator(0), new Accumulator(0));
    }

    public ParcelWriter(Parcel parcel, int startPosition, int endPosition, String indent, Accumulator readCache, Accumulator writeCache, Accumulator parcelables) {
        super(readCache, writeCache, parcelables);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.indent = indent;
    }

    @Override
    public final ParcelWriter createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.position;
        // If position has not moved from startPosition, the nested writer's end becomes
        // endPosition instead.
        if (i == this.startPosition) {
            i = this.endPosition;
        }
        return new ParcelWriter(parcel, dataPosition, i, J.k(new StringBuilder(), this.indent, "  "), this.first, this.second, this.third);
    }

    @Override
    public final boolean seekToField(int fieldId) {
        while (true) {
            int i = this.position;
            if (i >= this.endPosition) {
                return this.nextFieldId == fieldId;
            }
            int i2 = this.nextFieldId;
            if (i2 == fieldId) {
                return true;
            }
            // Ids compare as decimal strings: with nextFieldId 7 and fieldId 5, "7" is greater, so
            // the search stops with false.
            if (String.valueOf(i2).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // Each field starts with its size followed by its id.
            Parcel parcel = this.parcel;
            parcel.setDataPosition(this.position);
            int readInt = parcel.readInt();
            this.nextFieldId = parcel.readInt();
            // The stored size runs from the size slot to the field's end, header included. Adding
            // it lands on the next header: a field at 100 of size 40 leads to 140.
            this.position += readInt;
        }
    }

    @Override
    public final void writeFieldHeader(int fieldId) {
        int i = this.currentFieldId;
        SparseIntArray sparseIntArray = this.offsetsById;
        Parcel parcel = this.parcel;
        if (i >= 0) {
            // Patch the size of the previous field now that its end is known.
            int i2 = sparseIntArray.get(i);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i2);
            // A size slot at 100, with data now at 140, gets 40, and writing resumes at 140.
            parcel.writeInt(dataPosition - i2);
            parcel.setDataPosition(dataPosition);
        }
        this.currentFieldId = fieldId;
        sparseIntArray.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }
}
