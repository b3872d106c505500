package app.ui

import java.util.Locale

// Time-of-day helpers plus the selectable time zones and weekdays.
object TimeUtils {
    fun formatMinutes(m: Int): String {
        // Out-of-range input is clamped: 1500 gives 25 hours, clamped to "23:00", and -30 gives
        // "00:00".
        val h = (m / 60).coerceIn(0, 23); val mm = (m % 60).coerceIn(0, 59)
        // Locale.ROOT keeps ASCII digits whatever the default locale is.
        return String.format(Locale.ROOT, "%02d:%02d", h, mm)
    }
    // Returns total minutes-of-day, or null for blank/invalid input ("19:30", "9.05").
    fun parseTime(s: String): Int? {
        // Allows one or two hour digits, a colon or dot, and exactly two minute digits, so "9:5"
        // is rejected.
        val m = Regex("""^\s*(\d{1,2})[:.](\d{2})\s*$""").find(s) ?: return null
        val h = m.groupValues[1].toInt(); val mi = m.groupValues[2].toInt()
        // "19:30" gives 1170, and "24:00" gives null.
        return if (h !in 0..23 || mi !in 0..59) null else h * 60 + mi
    }

    // Common IANA time zones.
    val TIMEZONES = listOf(
        "Asia/Kolkata", "Asia/Dubai", "Asia/Singapore", "Asia/Tokyo", "Asia/Kathmandu",
        "Asia/Dhaka", "Asia/Colombo", "Europe/London", "Europe/Berlin", "Europe/Paris",
        "America/New_York", "America/Chicago", "America/Denver", "America/Los_Angeles",
        "America/Toronto", "America/Sao_Paulo", "Australia/Sydney", "Pacific/Auckland",
        "Africa/Johannesburg", "Africa/Lagos", "UTC",
    )

    // ISO weekdays (1=Mon).
    val WEEKDAYS = listOf(1 to "Mon", 2 to "Tue", 3 to "Wed", 4 to "Thu", 5 to "Fri", 6 to "Sat", 7 to "Sun")
}
