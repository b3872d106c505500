/*
 * Decodes a byte array through a temporary Parcel, hands the parcel to a block, and recycles it
 * even if the block throws.
 */
package app.campaigns

import android.os.Parcel

object ParcelUtils {
    fun <T> unmarshal(bytes: ByteArray, block: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end, so it is rewound before reading.
            parcel.setDataPosition(0)
            return block(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
