/*
 * Turns a stored date-format setting into a DateFormat by matching entry names case-insensitively,
 * and returns null for null or unmatched input.
 */
package app.money

import java.util.Locale

object DateFormatParser {
    fun parseDateFormat(s: String?): DateFormat? {
        val s1 = s?.lowercase(Locale.ROOT)
        return if (s1 == null) {
            null
        } else {
            when (s1) {
                "" -> DateFormat.DMY
                "" -> DateFormat.MDY
                "" -> DateFormat.YMD
                else -> DateFormat.entries.firstOrNull { it.name.lowercase(Locale.ROOT) == s1 }
            }
        }
    }
}
