package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Inputs for the gap plan: the gap [targets], the per-skill [actions] and optional
 * [weeklyHours].
 */
@Serializable
data class GapInputs(
    val targets: List<GapTarget> = emptyList(),
    val actions: List<GapActionInput> = emptyList(),
    /** Optional weekly hours; null when not given. */
    @SerialName("weekly_hours") val weeklyHours: Double? = null,
)
