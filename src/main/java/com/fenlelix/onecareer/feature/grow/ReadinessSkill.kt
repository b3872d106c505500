package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One skill with its readiness status. */
@Serializable
data class ReadinessSkill(
    val skill: String = "",
    val status: String = "missing",
    @SerialName("skill_term_id") val skillTermId: String? = null,
    val importance: String? = null,
)
