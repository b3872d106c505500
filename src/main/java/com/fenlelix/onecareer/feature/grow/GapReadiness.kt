/*
 * Serializable pair of optional coverage and skill list, defaulting when absent.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

@Serializable
data class GapReadiness(
    val coverage: Int? = null,
    val skills: List<GapSkill> = emptyList(),
)
