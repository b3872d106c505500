/*
 * Pairs a session id with its start instant, status string and minutes.
 */
package feature.applications.ui

import java.time.Instant

data class RoomInfo(
    val sessionId: String,
    val at: Instant,
    val status: String,
    val durationMin: Int,
)
