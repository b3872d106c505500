/*
 * Turns a byte count into a short size label and a region code into a phone dialing prefix; both
 * are pure functions with no shared state. Sizes step up by 1024 at each unit, and an unknown or
 * null region gives an empty string.
 */
package app.analytics

fun formatFileSize(bytes: Long): String {
    if (bytes < 1024) {
        return bytes.toString() + " B"
    } else {
        val kilos = bytes / 1024.0
        if (kilos < 1024.0) {
            // Kilobytes are truncated rather than rounded, e.g. 1536 bytes gives 1.5 and prints "1
            // KB".
            return kilos.toInt().toString() + " KB"
        } else {
            val megs = kilos / 1024.0
            if (megs < 1024.0) {
                // Below 10 MB one decimal is kept, e.g. 5,242,880 bytes prints "5.0 MB".
                // Locale.ROOT keeps the decimal point a dot on any device locale.
                if (megs < 10.0) {
                    return String.format(java.util.Locale.ROOT, "%.1f MB", megs)
                } else {
                    return megs.toInt().toString() + " MB"
                }
            } else {
                val fmt = String.format(java.util.Locale.ROOT, "%.1f GB", megs / 1024.0)
                return fmt
            }
        }
    }
}

fun dialingCodeFor(region: String?): String {
    // Uppercasing makes the lookup case-insensitive, so "gb" and "GB" match the same branch.
    return when (region?.uppercase()) {
        "US", "CA" -> "+1"
        "UK", "GB" -> "+44"
        "IN" -> "+91"
        "AE" -> "+971"
        "SA" -> "+966"
        "KW" -> "+965"
        "QA" -> "+974"
        "BH" -> "+973"
        "OM" -> "+968"
        "PK" -> "+92"
        "BD" -> "+880"
        "NP" -> "+977"
        "LK" -> "+94"
        "AU" -> "+61"
        "NZ" -> "+64"
        "SG" -> "+65"
        "MY" -> "+60"
        "PH" -> "+63"
        "JP" -> "+81"
        "DE" -> "+49"
        "FR" -> "+33"
        "NL" -> "+31"
        "IE" -> "+353"
        "ZA" -> "+27"
        "KE" -> "+254"
        "NG" -> "+234"
        else -> ""
    }
}
