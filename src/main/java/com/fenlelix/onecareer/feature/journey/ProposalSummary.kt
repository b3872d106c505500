/*
 * Serializable hour and week figures; any absent key decodes as zero.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

@Serializable
data class ProposalSummary(
    val totalHours: Double = 0.0,
    val availableHours: Double = 0.0,
    val weeks: Int = 0,
    val weeklyHours: Double = 0.0,
)
