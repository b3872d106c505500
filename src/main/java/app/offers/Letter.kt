/*
 * Holds a letter's content as raw bytes along with its MIME type and name.
 */
package app.offers

data class Letter(
    val bytes: ByteArray,
    val mime: String,
    val name: String,
)
