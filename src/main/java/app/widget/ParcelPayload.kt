/*
 * Reads a length-prefixed byte array, then a label and a timestamp, from a Parcel.
 */
package app.widget

import android.os.Parcel

class ParcelPayload(parcel: Parcel) {
    val timestamp: Long
    val bytes: ByteArray
    val label: String

    init {
        bytes = ByteArray(parcel.readInt())

        parcel.readByteArray(bytes)
        // This throws if the label was written as null.
        label = parcel.readString()!!
        timestamp = parcel.readLong()
    }
}
