/*
 * Turns raw values into display text: currency amounts from cents or whole units, byte counts,
 * plural counts, dates and days until a deadline. The date helpers all go through parseInstant,
 * which tries several string shapes and returns null if none fits. The shared formatters use
 * English month names, so the output does not follow the device locale.
 */
package app.ui.semantics

import app.assess.ui.FloatMath
import java.text.NumberFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale

object Formatters {
    val dateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)
    val monthYearFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)

    /**
     * Whole amounts drop the fraction, so 1200 cents gives "$12" and 1250 gives "$12.50". If
     * Currency.getInstance rejects the code, the fallback prints "CODE 12.50" with US digits. A
     * null currency means USD.
     */
    fun formatCents(currency: String?, cents: Long?): String {
        if (cents == null) return ""
        val code = (currency ?: "USD").uppercase()
        val isWhole = cents % 100L == 0L
        return try {
            val locale = if (code == "INR") Locale("en", "IN") else Locale.US
            val format = NumberFormat.getCurrencyInstance(locale)
            format.currency = Currency.getInstance(code)
            format.minimumFractionDigits = if (isWhole) 0 else 2
            format.maximumFractionDigits = if (isWhole) 0 else 2
            format.format(cents / 100.0)
        } catch (e: Throwable) {
            val amount = if (isWhole) (cents / 100L).toString() else String.format(Locale.US, "%.2f", cents / 100.0)
            code + " " + amount
        }
    }

    /**
     * Unlike formatCents, the default currency here is INR and no fraction is ever shown. A null
     * amount shows a dash, and the fallback drops the fraction with toLong.
     */
    fun formatCurrency(currency: String?, amount: Double?): String {
        if (amount == null) return "—"
        val code = (currency ?: "INR").uppercase()
        return try {
            val locale = if (code == "INR") Locale("en", "IN") else Locale.US
            val format = NumberFormat.getCurrencyInstance(locale)
            format.currency = Currency.getInstance(code)
            format.maximumFractionDigits = 0
            format.format(amount)
        } catch (e: Throwable) {
            code + " " + amount.toLong()
        }
    }

    /**
     * Units step by 1024. For example, 1536 gives "1 KB" through integer division and 1572864
     * gives "1.5 MB". A null count is treated as 0.
     */
    fun formatBytes(bytes: Long?): String {
        val n = FloatMath.max(bytes ?: 0L, 0L)
        return when {
            n >= 1073741824L -> String.format(Locale.US, "%.1f GB", n.toDouble() / 1.073741824E9)
            n >= 1048576L -> String.format(Locale.US, "%.1f MB", n.toDouble() / 1.048576E6)
            else -> {
                val (v, label) = if (n >= 1024L) n / 1024L to " KB" else n to " B"
                "$v$label"
            }
        }
    }

    fun pluralize(n: Int, word: String): String = pluralForm(n, word, "${word}s")

    fun pluralForm(n: Int, singular: String, many: String): String = "$n ${if (n == 1) singular else many}"

    /**
     * Dates are shown in the device time zone. Text that parseInstant cannot read is cut to its
     * first 10 characters.
     */
    fun formatDate(value: String?): String {
        val zone = ZoneId.systemDefault()
        val instant = parseInstant(value)
        if (instant != null) return instant.atZone(zone).toLocalDate().format(dateFormatter)
        return if (value != null) value.take(10) else ""
    }

    /**
     * toDays truncates, so a deadline 36 hours ahead gives "1 day left". Any time still ahead but
     * under a day gives "today".
     */
    fun formatDaysLeft(raw: String?): String? {
        val now = Instant.now()
        val parsed = parseInstant(raw) ?: return null
        val days = Duration.between(now, parsed).toDays()
        return when {
            parsed.isBefore(now) -> "expired"
            days <= 0L -> "today"
            days == 1L -> "1 day left"
            else -> "$days days left"
        }
    }

    /**
     * Tries three shapes in order: an ISO instant, an offset date-time that may use a space in
     * place of T, and the first 10 characters as a local date at midnight in the device zone.
     */
    fun parseInstant(value: String?): Instant? {
        if (value == null) return null
        return runCatching { Instant.parse(value) }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(value.replace(' ', 'T')).toInstant() }.getOrNull()
            ?: runCatching { LocalDate.parse(value.take(10)).atStartOfDay(ZoneId.systemDefault()).toInstant() }.getOrNull()
    }
}
