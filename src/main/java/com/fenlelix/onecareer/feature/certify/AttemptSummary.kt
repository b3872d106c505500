/*
 * Describes one certification attempt decoded from JSON by kotlinx.serialization, with snake_case
 * keys mapped onto camelCase properties.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present in the JSON; any other missing key falls back to its default, such as
 * status "in_progress", tier "pro" or null.
 */
@Serializable
data class AttemptSummary(
    val id: String,
    val tier: String = "pro",
    val level: Int = 0,
    val skill: String? = null,
    val status: String = "in_progress",
    @SerialName("net_pct") val netPct: Double? = null,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("submitted_at") val submittedAt: String? = null,
    @SerialName("certificate_id") val certificateId: String? = null,
    @SerialName("program_id") val programId: String? = null,
)
