package app.ui3

import java.time.Instant
import java.time.OffsetDateTime

/**
 * Parse a timestamp string into an [java.time.Instant], or null when it is blank or unparseable.
 *
 * Accepts:
 *   "2026-07-15 03:00:00+05"        — space separator, short offset
 *   "2026-07-15T03:00:00+05:00"     — ISO 8601
 *   "2026-07-15T03:00:00Z"          — Zulu
 *   "2026-07-15T03:00:00"           — no offset (treated as UTC)
 */
fun parseInstant(s: String?): Instant? {
    // Null, empty and whitespace-only input all yield null.
    if (s.isNullOrBlank()) return null
    val n = s.trim().replace(' ', 'T')
    // An hour-only offset such as "+05" is padded to "+05:00" so the ISO parsers accept it.
    val normalized = if (Regex("[+-]\\d{2}$").containsMatchIn(n)) "$n:00" else n
    // The last fallback appends "Z", which reads a time without offset as UTC.
    return runCatching { OffsetDateTime.parse(normalized).toInstant() }.getOrNull()
        ?: runCatching { Instant.parse(normalized) }.getOrNull()
        ?: runCatching { Instant.parse(normalized + "Z") }.getOrNull()
}
