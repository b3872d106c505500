package com.fenlelix.onecareer.feature.mentors

import app.display.parseInstant
import app.mentors.Actor
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Booking record read from snake_case keys through SerialName; every field except id has a
 * default, so a payload that omits a key still decodes, using values such as a 30 minute duration
 * and status "requested".
 */
@Serializable
data class Booking(
    val id: String,
    val role: String = "mentee",
    val other: String = "",
    @SerialName("other_id") val otherId: String = "",
    val topic: String = "",
    val message: String? = null,
    @SerialName("starts_at") val startsAt: String = "",
    @SerialName("duration_min") val durationMin: Int = 30,
    val status: String = "requested",
    @SerialName("session_id") val sessionId: String? = null,
    val minor: Boolean = false,
    val institution: String? = null,
    val reason: String? = null,
    val reviewed: Boolean = false,
    val notes: List<Note> = emptyList(),
) {
    /**
     * Only an exact "mentor" role gives MENTOR; any other value, including "Mentor" or an empty
     * string, is treated as MENTEE.
     */
    val actor: Actor get() = if (role == "mentor") Actor.MENTOR else Actor.MENTEE

    // Falls back to the epoch when startsAt cannot be parsed.
    val start: Instant get() = parseInstant(startsAt) ?: Instant.EPOCH
}
