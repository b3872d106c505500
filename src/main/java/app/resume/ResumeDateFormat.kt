/*
 * Converts loosely typed month-year input to a stored "yyyy-MM" or "present" form, and renders
 * stored values as "Mon yyyy" text for display. normalizeDate runs when a value is stored and
 * formatMonthYear when it is shown, and formatDateRange joins two formatted ends.
 */
package app.resume

/** Parses and formats resume month-year dates. */
object ResumeDateFormat {
    val MONTH_NAMES = listOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec",
    )

    /**
     * Only a leading yyyy-MM prefix is read, so "2021-03-15" gives "Mar 2021" and "2021-13" gives
     * "2021". Input with no such prefix, like "March 2021", is returned unchanged.
     */
    fun formatMonthYear(v: String): String {
        val s = v.trim()
        if (s.isEmpty()) return ""
        if (s.equals("present", ignoreCase = true)) return "Present"
        val match = Regex("^(\\d{4})-(\\d{2})").find(s) ?: return s
        val month = match.groupValues[2].toIntOrNull() ?: return match.groupValues[1]
        return if (month in 1..12) "${MONTH_NAMES[month - 1]} ${match.groupValues[1]}" else match.groupValues[1]
    }

    fun normalizeDate(input: String): String {
        val s = input.trim()
        if (s.isEmpty()) return ""
        if (s.equals("present", ignoreCase = true) ||
            s.equals("now", ignoreCase = true) ||
            s.equals("current", ignoreCase = true)
        ) {
            return "present"
        }

        // Out-of-range months are clamped rather than rejected, so "2021-0" gives "2021-01" and
        // "2021-13" gives "2021-12".
        run {
            val match = Regex("^(\\d{4})-(\\d{1,2})$").find(s)
            if (match != null) {
                val month = match.groupValues[2].toInt().coerceIn(1, 12)
                return "%s-%02d".format(match.groupValues[1], month)
            }
        }

        run {
            val match = Regex("^(\\d{1,2})[/.-](\\d{4})$").find(s)
            if (match != null) {
                val month = match.groupValues[1].toInt().coerceIn(1, 12)
                return "%s-%02d".format(match.groupValues[2], month)
            }
        }

        run {
            // Only the first three letters are matched, so "Sept. 2021" finds "Sep" at index 8 and
            // gives "2021-09".
            val match = Regex("^([A-Za-z]{3})[a-z]*\\.? (\\d{4})$").find(s)
            if (match != null) {
                val index = MONTH_NAMES.indexOfFirst { it.equals(match.groupValues[1], ignoreCase = true) }
                if (index >= 0) return "%s-%02d".format(match.groupValues[2], index + 1)
            }
        }

        if (Regex("^\\d{4}$").find(s) != null) return s

        // Input that matches no pattern is kept as free text, cut to 20 characters.
        return s.take(20)
    }

    /**
     * When one end is empty, the other end is shown alone with no dash.
     */
    fun formatDateRange(start: String, end: String): String {
        val startText = formatMonthYear(start)
        val endText = formatMonthYear(end)
        return when {
            startText.isEmpty() && endText.isEmpty() -> ""
            startText.isEmpty() -> endText
            endText.isEmpty() -> startText
            else -> "$startText – $endText"
        }
    }
}
