/*
 * Two String extensions live here. wrapText wraps the receiver in a StringWrapper, and toLowerCase
 * lowercases with an ASCII fast path, returning the receiver itself when no character changes.
 */
package alumni.ui2

import app.text.StringWrapper

fun String.wrapText() = StringWrapper(this)

fun String.toLowerCase(): String {
    // Find the first character that lowercasing changes; without one the string is returned as is.
    var start = -1
    var i = 0
    val n = length
    while (i < n) {
        val ch = this[i]
        val code = ch.code
        // Codes 65..90 are 'A'..'Z', and adding 32 gives the lowercase letter. Other ASCII stays
        // as is, and only non-ASCII goes through lowercaseChar.
        val lc = if (code in 65..90) (code + 32).toChar() else if (code < 128) ch else ch.lowercaseChar()
        if (lc != ch) {
            start = i
            break
        }
        i += 1
    }
    return if (start < 0) this
    else buildString(n) {
        // The unchanged prefix is copied in one append. For "abC", start is 2, so "ab" is copied
        // and the loop adds 'c'.
        if (start > 0) append(this@toLowerCase, 0, start)
        for (j in start until n) {
            val ch = this@toLowerCase[j]
            val code = ch.code
            append(if (code in 65..90) (code + 32).toChar() else if (code < 128) ch else ch.lowercaseChar())
        }
    }
}
