/*
 * Labels an expiry date: past dates give Expired, dates up to 60 days away give a day count, and
 * later dates give null.
 */
package app.ui3

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import app.ui.theme.Accent

fun parseExpiry(s: String?): Pair<String, Accent>? {
    val now = LocalDate.now()
    // Only the first ten characters are parsed, and null or malformed input returns null.
    val date = runCatching { LocalDate.parse(s?.take(10)) }.getOrNull() ?: return null
    val daysBetween = ChronoUnit.DAYS.between(now, date)
    return if (daysBetween < 0) {
        Pair("Expired", Accent.ERROR)
    } else if (daysBetween <= 60) {
        Pair("Expires in $daysBetween day${if (daysBetween != 1L) "s" else ""}", Accent.WARNING)
    } else {
        null
    }
}
