package com.fenlelix.onecareer.feature.jobs.common

import kotlin.math.roundToLong

/**
 * Indian-style grouped amounts + a few common currency symbols.
 * Example outputs: "₹15,00,000", "$150,000", "€70,000".
 *
 * Currencies outside the symbol map fall through to the ISO code prefixed to the
 * grouped number ("BRL 1,000,000").
 */
object CurrencyFormat {

    private val currencySymbols: Map<String, String> = mapOf(
        "INR" to "₹", "USD" to "$", "EUR" to "€", "GBP" to "£", "JPY" to "¥",
        "AUD" to "A$", "CAD" to "C$", "SGD" to "S$", "NZD" to "NZ$",
    )

    /** Single amount: "₹15,00,000" or "$150,000". Returns empty string for null/NaN/infinite. */
    fun formatAmount(code: String?, amount: Double?): String {
        if (amount == null || amount.isNaN() || amount.isInfinite()) return ""
        // A null code defaults to INR. Case is ignored, and codes longer than three characters are
        // cut to three.
        val c = (code ?: "INR").uppercase().take(3)
        // roundToLong rounds ties up, so 2.5 becomes 3 and -2.5 becomes -2.
        val rounded = amount.roundToLong()
        val symbol = currencySymbols[c] ?: "$c "
        val grouped = when (c) {
            "INR" -> groupThousands(kotlin.math.abs(rounded), indian = true)
            else -> groupThousands(kotlin.math.abs(rounded), indian = false)
        }
        // The sign goes before the symbol, so -1500 in USD gives "-$1,500".
        val sign = if (rounded < 0) "-" else ""
        return "$sign$symbol$grouped"
    }

    /**
     * Range: "INR 30,00,000 – 40,00,000" (min/max can individually be null for open-ended).
     * Returns null when both are null or zero.
     */
    fun formatRange(min: Double?, max: Double?, code: String?): String? {
        // Zero counts as absent. A zero min with a positive max still prints "0 – max".
        if ((min == null || min == 0.0) && (max == null || max == 0.0)) return null
        // Ranges print the ISO code, never a symbol. With a null code, trim() removes the leading
        // space.
        val c = code.orEmpty().uppercase()
        val indian = c == "INR"
        val minPart = groupThousands((min ?: 0.0).roundToLong(), indian)
        return when {
            max != null && max > 0.0 ->
                "$c $minPart – ${groupThousands(max.roundToLong(), indian)}".trim()
            else -> "$c $minPart+".trim()
        }
    }

    private fun groupThousands(value: Long, indian: Boolean): String {
        val s = kotlin.math.abs(value).toString()
        if (s.length <= 3) return s
        // Take the last 3 digits as the "last group", the rest in groups of 2 (Indian)
        // or 3 (international).
        val last3 = s.takeLast(3)
        val rest = s.dropLast(3)
        val groupSize = if (indian) 2 else 3
        // 1500000 leaves rest "1500", which chunks from the right into "15","00", giving
        // "15,00,000". International grouping gives "1,500,000".
        val chunks = rest.reversed().chunked(groupSize).map { it.reversed() }.reversed()
        return chunks.joinToString(",") + "," + last3
    }
}
