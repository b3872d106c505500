package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One target role with its own readiness. */
@Serializable
data class TargetRole(
    @SerialName("role_term_id") val roleTermId: String? = null,
    val name: String = "",
    @SerialName("is_primary") val isPrimary: Boolean = false,
    val source: String? = null,
    val readiness: Readiness? = null,
)
