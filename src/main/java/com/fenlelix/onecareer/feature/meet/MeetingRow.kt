/*
 * Holds one meeting row decoded by kotlinx.serialization, with snake_case JSON keys mapped to
 * properties.
 */
package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sessionId is required; missing keys take defaults, so an absent duration_min decodes as 30.
 */
@Serializable
data class MeetingRow(
    @SerialName("session_id") val sessionId: String,
    val title: String = "Interview",
    @SerialName("org_name") val orgName: String? = null,
    @SerialName("scheduled_at") val scheduledAt: String? = null,
    @SerialName("duration_min") val durationMin: Int = 30,
    val status: String = "scheduled",
    val role: String? = null,
    @SerialName("my_status") val myStatus: String? = null,
    @SerialName("has_recording") val hasRecording: Boolean = false,
)
