/*
 * Serializable record in which title defaults to empty, while kind and targetRole (JSON
 * target_role) may be null.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GuideGoal(
    val title: String = "",
    val kind: String? = null,
    @SerialName("target_role") val targetRole: String? = null,
)
