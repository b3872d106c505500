/*
 * Models one interview round as a serializable row whose snake_case wire names map to camelCase
 * properties, with defaults filling absent fields. Two computed properties derive a parsed start
 * time and a display title.
 */
package com.fenlelix.onecareer.feature.applications

import cards.CardContent
import feature.applications.ui.InterviewOptions
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A scheduled round. */
@Serializable
data class RoundRow(
    val id: String,
    @SerialName("application_id") val applicationId: String? = null,
    @SerialName("round_no") val roundNo: Int = 1,
    @SerialName("round_type") val roundType: String = "other",
    val title: String? = null,
    @SerialName("scheduled_at") val scheduledAt: String? = null,
    @SerialName("duration_min") val durationMin: Int = 60,
    val mode: String = "online",
    val place: String? = null,
    val notes: String? = null,
    val status: String = "scheduled",
    val outcome: String? = null,
    @SerialName("reschedule_count") val rescheduleCount: Int = 0,
    @SerialName("last_minute") val lastMinute: Boolean = false,
    @SerialName("prep_stale") val prepStale: Boolean = false,
) {
    /**
     * Re-parsed from scheduledAt on each read rather than stored.
     */
    val at: Instant? get() = CardContent.parseInstant(scheduledAt)
    /**
     * Falls back in order: a non-blank title, then the roundTypes label for roundType, then the
     * raw roundType. For example, a blank title with a roundType missing from the map yields that
     * raw key.
     */
    val displayTitle: String get() = title?.takeIf { it.isNotBlank() } ?: InterviewOptions.roundTypes[roundType] ?: roundType
}
