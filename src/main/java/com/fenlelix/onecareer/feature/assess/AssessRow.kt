/*
 * Holds one assessment record decoded with kotlinx.serialization, mapping snake_case keys such as
 * attempt_no onto Kotlin properties.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; any other absent key takes its default here, so a missing
 * attempt_no reads as 1 and a missing can_start as false.
 */
@Serializable
data class AssessRow(
    val id: String,
    val title: String = "Assessment",
    val org: String? = null,
    val kind: String? = null,
    val state: String? = null,
    @SerialName("attempt_no") val attemptNo: Int = 1,
    @SerialName("opens_at") val opensAt: String? = null,
    @SerialName("closes_at") val closesAt: String? = null,
    @SerialName("deadline_at") val deadlineAt: String? = null,
    @SerialName("duration_minutes") val durationMinutes: Int = 0,
    val proctoring: String? = null,
    @SerialName("can_start") val canStart: Boolean = false,
    val block: String? = null,
    @SerialName("score_pct") val scorePct: Double? = null,
    val decision: String? = null,
    val rated: Boolean = false,
)
