package applications.ui

import java.time.Instant

/** A scheduled session: its id, start time, status and length in minutes. */
data class RoomInfo(
    val sessionId: String,
    val at: Instant,
    val status: String,
    val durationMin: Int,
)
