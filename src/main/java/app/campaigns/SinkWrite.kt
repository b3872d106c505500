/*
 * Adds writeBytes, which passes the whole array, from offset 0 for its full length, to the
 * receiver's q.
 */
package app.campaigns

fun ra.a_2.writeBytes(buffer: ByteArray) {
    q(buffer, 0, buffer.size)
}
