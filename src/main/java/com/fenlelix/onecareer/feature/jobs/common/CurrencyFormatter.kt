/*
 * Turns numbers into display strings with a currency symbol or code and comma-grouped whole units.
 * formatAmount and formatRange both round to whole numbers and share groupThousands, which groups
 * in pairs when the code is INR.
 */
package com.fenlelix.onecareer.feature.jobs.common

import kotlin.math.abs
import kotlin.math.roundToLong

internal object CurrencyFormatter {
    private val currencySymbols = mapOf(
        "INR" to "₹", "USD" to "$", "EUR" to "€", "GBP" to "£", "JPY" to "¥",
        "AUD" to "A$", "CAD" to "C$", "SGD" to "S$", "NZD" to "NZ$",
    )

    fun formatAmount(currency: String?, amount: Double?): String {
        if (amount == null || amount.isNaN() || amount.isInfinite()) return ""
        // A null currency counts as INR, and only the first three letters are kept, so "usd"
        // becomes USD.
        val code = (currency ?: "INR").uppercase().take(3)
        val rounded = amount.roundToLong()
        // The sign comes from the rounded value, so -0.4 rounds to 0 and shows no minus.
        val sign = if (rounded < 0) "-" else ""
        // Unknown codes fall back to the code and a space, e.g. "CHF 1,500".
        val symbol = currencySymbols[code] ?: "$code "
        return "$sign$symbol${groupThousands(abs(rounded), code == "INR")}"
    }

    // Groups digits from the right; Indian grouping uses pairs above the last three digits.
    fun groupThousands(value: Long, indianGrouping: Boolean): String {
        val digits = abs(value).toString()
        if (digits.length <= 3) return digits
        val last = digits.takeLast(3)
        val rest = digits.dropLast(3)
        // For example, 12345678 with Indian grouping keeps 678 and turns 12345 into 1,23,45,
        // giving 1,23,45,678. Western grouping gives 12,345,678.
        val grouped = rest.reversed().chunked(if (indianGrouping) 2 else 3).map { it.reversed() }.reversed()
            .joinToString(",")
        return "$grouped,$last"
    }

    fun formatRange(low: Double?, high: Double?, currency: String?): String? {
        // Null when both ends are missing or zero; a missing low shows as 0.
        if ((low == null || low == 0.0) && (high == null || high == 0.0)) return null
        val code = (currency ?: "").uppercase()
        val indian = code == "INR"
        fun n(v: Double) = groupThousands(v.roundToLong(), indian)
        val lowText = n(low ?: 0.0)
        return buildString {
            append(code).append(' ').append(lowText)
            // A missing or non-positive high gives an open range such as "INR 5,00,000+". trim
            // drops the leading space when the currency is null.
            if (high != null && high > 0.0) append(" – ").append(n(high))
            else append('+')
        }.trim()
    }
}
