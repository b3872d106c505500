/*
 * Reads the rest of a stream into memory by copying it in 8192-byte chunks into a growable byte
 * buffer.
 */
package app.ui3

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

/** Reads the rest of this stream into a byte array. */
@Throws(IOException::class)
public fun InputStream.readBytesCompat(): ByteArray {
    // Starts with at least one chunk of capacity, or more if available() estimates more.
    val out = ByteArrayOutputStream(maxOf(STREAM_BUFFER_SIZE, available()))
    copyStream(out)
    return out.toByteArray()
}

@Throws(IOException::class)
public fun InputStream.copyStream(out: ByteArrayOutputStream) {
    val buf = ByteArray(STREAM_BUFFER_SIZE)
    var n = read(buf)
    // A read of -1 ends the loop; a read of 0 writes nothing and reads again.
    while (n >= 0) {
        out.write(buf, 0, n)
        n = read(buf)
    }
}

private const val STREAM_BUFFER_SIZE: Int = 8192
