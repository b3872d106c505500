/*
 * Describes one target role decoded with kotlinx.serialization, optionally carrying its readiness.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only roleTermId is required; omitted fields take their defaults.
 */
@Serializable
data class GapTarget(
    @SerialName("role_term_id") val roleTermId: String,
    val name: String = "",
    val slug: String? = null,
    @SerialName("is_primary") val isPrimary: Boolean = false,
    val readiness: GapReadiness? = null,
)
