/*
 * Serializable readiness data: missing fields decode to null coverage, band "unknown", zero
 * requirements and no skills.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

@Serializable
data class Readiness(
    val coverage: Int? = null,
    val band: String = "unknown",
    val requirements: Int = 0,
    val skills: List<ReadinessSkill> = emptyList(),
)
