package com.fenlelix.onecareer.feature.events

import app.display.parseInstant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import java.time.Instant

/**
 * An event as read from the API. Timestamps are kept as the raw strings and
 * parsed on demand through [start] and [end].
 */
@Serializable
data class Event(
    val id: String,
    val kind: String = "event",
    val title: String = "",
    val summary: String? = null,
    val description: String? = null,
    val mode: String = "online",
    val venue: String? = null,
    @SerialName("starts_at") val startsAt: String = "",
    @SerialName("ends_at") val endsAt: String = "",
    val status: String = "published",
    val audience: String? = null,
    val capacity: Int? = null,
    @SerialName("credits_reward") val creditsReward: Int = 0,
    val tags: List<String> = emptyList(),
    @SerialName("awarded_at") val awardedAt: String? = null,
    @SerialName("registration_closes_at") val registrationClosesAt: String? = null,
    val rules: JsonElement? = null,
) {
    /** True when the status is "live" or [now] lies strictly between start and end. */
    fun isLive(now: Instant = Instant.now()): Boolean {
        if (status == "live") return true
        val start = start ?: return false
        // Start equal to now is not yet live; the start must be strictly earlier.
        if (!start.isBefore(now)) return false
        // Without an end, only a "live" status makes the event live.
        val end = end ?: return false
        return end.isAfter(now)
    }

    /**
     * An event without an end is never past.
     */
    fun isPast(now: Instant = Instant.now()): Boolean {
        // Copied to a local because a property with a custom getter cannot be smart cast after the
        // null check.
        val end = end
        return end != null && end.isBefore(now)
    }

    /** True once the event is ended or cancelled, registration has closed, or the end has passed. */
    fun closed(now: Instant = Instant.now()): Boolean =
        status == "ended" ||
            status == "cancelled" ||
            parseInstant(registrationClosesAt)?.isBefore(now) == true ||
            end?.isBefore(now) == true

    /**
     * Parsed again on every read, never cached.
     */
    val start: Instant?
        get() = parseInstant(startsAt)

    val end: Instant?
        get() = parseInstant(endsAt)
}
