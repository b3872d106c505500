/*
 * Describes one serialized skill entry; decoding requires only skill_term_id.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields take defaults, e.g. expected level 2, status "missing".
 */
@Serializable
data class GapSkill(
    @SerialName("skill_term_id") val skillTermId: String,
    val skill: String = "",
    val importance: String = "important",
    @SerialName("expected_level") val expectedLevel: Int = 2,
    val strength: Double = 0.0,
    val status: String = "missing",
)
