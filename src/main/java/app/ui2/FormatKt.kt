/*
 * Formats raw dates, instants, currency amounts and numbers as display strings. Instants are
 * converted in the device's default time zone. The date helpers pass ctx through to
 * formatDateWithMonthName and formatTime.
 */
package app.ui2

import app.display.ActionCallback
import app.display.formatDateWithMonthName
import app.display.formatTime
import app.display.parseInstant
import app.display.parseLocalDate
import java.time.ZoneId
import java.util.Locale
import kotlin.math.floor

/**
 * Tries a bare date first, then an instant read in the default zone, then the first ten characters
 * as a date; blank input gives null.
 */
fun formatDate(s: String?, ctx: ActionCallback): String? {
    if (s.isNullOrBlank()) return null
    val stripped = s.take(10)
    val date = parseLocalDate(stripped)
    if (date != null && s.length <= 10) return formatDateWithMonthName(date, ctx, withDay = true)
    val instant = parseInstant(s)
    if (instant != null) {
        val iso = formatDateWithMonthName(instant.atZone(ZoneId.systemDefault()).toLocalDate(), ctx, withDay = true)
        if (iso != null) return iso
    }
    val parsed = parseLocalDate(stripped) ?: return null
    return formatDateWithMonthName(parsed, ctx, withDay = true)
}

internal fun formatCurrency(code: String?, amount: Double?): String {
    if (amount == null) return "—"
    // A missing code, or one that is not exactly three characters long, falls back to INR.
    val iso = code?.uppercase(java.util.Locale.ROOT)?.takeIf { it.length == 3 } ?: "INR"
    val fallback = "$iso ${amount.toLong()}"
    // An unknown code makes Currency.getInstance throw, so the result becomes the fallback: the
    // code and the truncated amount, for example 12.7 giving 12.
    return runCatching {
        val nf = java.text.NumberFormat.getCurrencyInstance(
            if (iso == "INR") java.util.Locale.forLanguageTag("en-IN") else java.util.Locale.US,
        )
        nf.currency = java.util.Currency.getInstance(iso)
        nf.maximumFractionDigits = 0
        nf.format(amount)
    }.getOrDefault(fallback)
}

/** Date and time of an ISO instant; unparseable input is returned as is, null as "". */
internal fun formatDateTime(iso: String?, ctx: ActionCallback): String {
    val inst = parseInstant(iso) ?: return iso ?: ""
    val zdt = inst.atZone(ZoneId.systemDefault())
    val d = zdt.toLocalDate()
    val datePart = formatDateWithMonthName(d, ctx, withDay = true)
    return "$datePart, ${formatTime(zdt.toLocalTime(), ctx)}"
}

/**
 * Whole values drop the decimal, so 3.0 gives 3 and 1.5 gives 1.5.
 */
internal fun formatHours(n: Double): String =
    if (n == floor(n)) n.toLong().toString() else String.format(Locale.US, "%.1f", n)

internal fun pluralize(n: Int, word: String): String =
    "$n ${if (n == 1) word else "${word}s"}"
