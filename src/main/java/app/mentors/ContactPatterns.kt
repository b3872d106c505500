package app.mentors

import java.time.Instant

internal object ContactPatterns {
    val EMAIL_PATTERN = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    /**
     * Scheme and www are optional, so a bare "t.me/name" matches too.
     */
    val SOCIAL_LINK_PATTERN = Regex(
        "(https?://)?(www\\.)?(wa\\.me|t\\.me|telegram\\.me|instagram\\.com|snapchat\\.com|chat\\.whatsapp\\.com)/\\S*",
        RegexOption.IGNORE_CASE,
    )

    // Intentionally broad; matches are then filtered by digit count.
    val PHONE_PATTERN = Regex("\\+?\\d[\\d\\s().-]{6,}\\d")

    /** A requested booking whose start time has already passed reads as expired. */
    fun resolveStatus(status: BookingStatus, startsAt: Instant, now: Instant): BookingStatus =
        when {
            // The comparison is strict, so a booking starting exactly now stays requested.
            status == BookingStatus.REQUESTED && startsAt < now -> BookingStatus.EXPIRED
            else -> status
        }
}
