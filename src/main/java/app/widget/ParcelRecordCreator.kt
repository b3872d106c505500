/*
 * Builds a ParcelRecord or a ParcelPayload from a Parcel, choosing by the kind fixed at
 * construction.
 */
package app.widget

import android.os.Parcel

class ParcelRecordCreator(private val kind: Int) : (Parcel) -> Any {
    override fun invoke(input: Parcel): Any = when (kind) {
        // Any kind other than 0 yields a ParcelPayload.
        0 -> ParcelRecord(input)
        else -> ParcelPayload(input)
    }

    companion object {
        @JvmField
        val RECORD_CREATOR = ParcelRecordCreator(0)

        @JvmField
        val PAYLOAD_CREATOR = ParcelRecordCreator(1)
    }
}
