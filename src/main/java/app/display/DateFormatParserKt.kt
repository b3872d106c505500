/*
 * Converts a date-format name, compared case-insensitively, into an ActionCallback, and returns
 * null for null or unmatched input.
 */
package app.display

fun parseDateFormat(s: String?): ActionCallback? {
    return s?.lowercase()?.let { value ->
        when (value) {
            "" -> ActionCallback.YMD
            "" -> ActionCallback.DMY
            "" -> ActionCallback.MDY
            else -> null
        }
    }
}
