package app.mentors

import java.time.Instant

/** Requested bookings whose start time has already passed read as expired. */
fun effectiveStatus(
    status: BookingStatus?,
    startsAt: Instant,
    now: Instant
): BookingStatus? =
    if (status == BookingStatus.REQUESTED && startsAt.isBefore(now)) BookingStatus.EXPIRED else status

// Contact details: e-mail addresses, messenger/social links and phone numbers.
val EMAIL_PATTERN = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}".toRegex()
/**
 * The scheme and www are optional, and any path after the listed hosts matches regardless of case.
 */
val CONTACT_LINK_PATTERN = (
    "(https?://)?(www\\.)?(wa\\.me|t\\.me|telegram\\.me|instagram\\.com|" +
        "snapchat\\.com|chat\\.whatsapp\\.com)/\\S*"
    ).toRegex(RegexOption.IGNORE_CASE)
/**
 * At least eight characters, starting and ending with a digit, e.g. "555-1234".
 */
val PHONE_PATTERN = "\\+?\\d[\\d\\s().-]{6,}\\d".toRegex()
