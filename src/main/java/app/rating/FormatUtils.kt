/*
 * Turns raw values into display strings: byte sizes, calendar dates, time remaining, money amounts
 * and count labels. The date helpers all go through parseInstant, which accepts several timestamp
 * shapes and returns null when none fits, so each caller chooses its own fallback. Both formatters
 * use English month names whatever the device locale, while calendar days follow the system time
 * zone.
 */
package app.rating

import java.text.NumberFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale

object FormatUtils {
    val dateFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)
    val monthFormatter = DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)

    fun formatBytes(value: Long?): String {
        // Null and negative sizes both show as 0 B.
        val bytes = (value ?: 0L).coerceAtLeast(0L)
        return when {
            // GB and MB keep one decimal with a US dot, e.g. 1,610,612,736 bytes gives 1.5 GB, but
            // KB uses integer division, so 1,536 bytes shows as 1 KB.
            bytes >= 1024 * 1024 * 1024 -> String.format(Locale.US, "%.1f GB", bytes / (1024.0 * 1024.0 * 1024.0))
            bytes >= 1024 * 1024 -> String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0))
            bytes >= 1024 -> "${bytes / 1024} KB"
            else -> "$bytes B"
        }
    }

    fun formatDate(value: String?): String {
        // Text that does not parse falls back to its first ten characters, and null falls back to
        // an empty string.
        val instant = parseInstant(value)
        return instant
            ?.atZone(ZoneId.systemDefault())
            ?.toLocalDate()
            ?.format(dateFormatter)
            ?: value.orEmpty().take(10)
    }

    fun daysLeft(value: String?): String? {
        val now = Instant.now()
        val instant = parseInstant(value) ?: return null
        // toDays truncates, so anything less than a full day ahead gives 0, and 36 hours ahead
        // gives 1 day left.
        val days = Duration.between(now, instant).toDays()
        return when {
            // The past is checked first because a moment less than a day ago also truncates to 0
            // days and would otherwise read as today.
            instant.isBefore(now) -> "expired"
            days <= 0 -> "today"
            days == 1L -> "1 day left"
            else -> "$days days left"
        }
    }

    fun formatCurrency(currencyCode: String?, unitAmount: Long?): String {
        if (unitAmount == null) return ""
        val code = (currencyCode ?: "USD").uppercase(Locale.ROOT)
        // unitAmount is in hundredths: 1500 prints with no decimals and 1550 prints with two.
        val whole = unitAmount % 100L == 0L
        // An unrecognised code makes Currency.getInstance throw, and the plain fallback then gives
        // text such as "XYZ 15" or "XYZ 15.50".
        return runCatching {
            // INR uses the en-IN locale and every other code uses US conventions.
            val locale = if (code == "INR") Locale("en", "IN") else Locale.US
            val format = NumberFormat.getCurrencyInstance(locale)
            format.currency = Currency.getInstance(code)
            format.minimumFractionDigits = if (whole) 0 else 2
            format.maximumFractionDigits = if (whole) 0 else 2
            format.format(unitAmount / 100.0)
        }.getOrElse {
            "$code ${if (whole) "${unitAmount / 100}" else String.format(Locale.US, "%.2f", unitAmount / 100.0)}"
        }
    }

    fun formatAmount(currencyCode: String?, amount: Double?): String {
        // Unlike formatCurrency, the amount is already in whole units, a missing amount shows a
        // dash and the default code is INR.
        if (amount == null) return "—"
        val code = (currencyCode ?: "INR").uppercase(Locale.ROOT)
        return runCatching {
            val locale = if (code == "INR") Locale("en", "IN") else Locale.US
            val format = NumberFormat.getCurrencyInstance(locale)
            format.currency = Currency.getInstance(code)
            // Fractions are rounded, so 1234.6 shows as 1,235, but the fallback uses toLong, which
            // truncates it to 1234.
            format.maximumFractionDigits = 0
            format.format(amount)
        }.getOrElse {
            "$code ${amount.toLong()}"
        }
    }

    // Tries ISO instant, then offset date-time (space or 'T' separated), then a plain date at local midnight.
    fun parseInstant(value: String?): Instant? {
        if (value.isNullOrBlank()) return null
        // Each attempt swallows its parse exception; take(10) keeps a leading date even when the
        // time part is unreadable.
        return value.runCatching { Instant.parse(this) }.getOrNull()
            ?: value.runCatching { OffsetDateTime.parse(this.replace(' ', 'T')).toInstant() }.getOrNull()
            ?: value.runCatching { LocalDate.parse(this.take(10)).atStartOfDay(ZoneId.systemDefault()).toInstant() }.getOrNull()
    }

    fun formatCountLabel(count: Int, singular: String, many: String): String {
        return "$count ${if (count == 1) singular else many}"
    }

    fun pluralize(count: Int, word: String): String {
        // Only appends s, so pluralize(2, "file") gives "2 files", and a count of 0 also takes the
        // plural.
        return formatCountLabel(count, word, "${word}s")
    }
}

/** [FormatUtils.formatDate] as the credits screen calls it on a timestamp. */
fun String?.formatDate(): String = FormatUtils.formatDate(this)
