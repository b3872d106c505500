package app.certificates

import java.util.Locale

object CertificateHelpers {
    val ADVANCED_TIERS = listOf("pro", "precision")

    /** Whole numbers without decimals, anything else with one decimal. */
    fun formatScore(d: Double): String =
        if (d % 1.0 == 0.0) d.toLong().toString() else String.format(Locale.ROOT, "%.1f", d)

    /** Certificate header label. For the advanced tiers (pro / precision) it appends the level when known.
     * `null` for a blank or unknown tier. */
    fun certificateLabel(tier: String?, level: Int?, tierName: String?): String? {
        val t = tier?.trim()?.lowercase(Locale.ROOT)
        if (t.isNullOrBlank()) return null
        // A non-blank tierName wins over the built-in names. Without one, an unknown tier makes
        // the whole function return null.
        val base = tierName?.takeIf { it.isNotBlank() } ?: when (t) {
            "pro" -> "Pro Certificate"
            "silver" -> "Silver Medal"
            "precision" -> "Precision Challenge"
            else -> return null
        }
        // The level is appended only for pro and precision with a positive level. For example,
        // "pro" with 3 gives "Pro Certificate · Level 3".
        return if (t in ADVANCED_TIERS && level != null && level > 0) "$base · Level $level" else base
    }

    /** Tone for a certificate tier; an unknown tier gets the default tone. */
    fun tierOf(tier: String?): AppPalette {
        val t = tier?.trim()?.lowercase(Locale.ROOT)
        return when (t) {
            "silver" -> AppPalette.SILVER
            "precision" -> AppPalette.PRECISION
            else -> AppPalette.DEFAULT
        }
    }
}
