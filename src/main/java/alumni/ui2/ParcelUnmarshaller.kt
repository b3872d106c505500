/*
 * Loads bytes into a pooled Parcel, rewinds to the start and runs reader on it. The parcel is
 * recycled even when reading throws.
 */
package alumni.ui2

import android.os.Parcel

inline fun unmarshallWith(bytes: ByteArray, reader: Parcel.() -> Any?): Any? {
  val parcel = Parcel.obtain()
  try {
    parcel.unmarshall(bytes, 0, bytes.size)
    parcel.setDataPosition(0)
    return parcel.reader()
  } finally {
    parcel.recycle()
  }
}
