/*
 * Describes one journey as a serializable record whose snake_case JSON keys map onto Kotlin
 * properties.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; absent keys take the defaults.
 */
@Serializable
data class JourneyInfo(
    val id: String,
    val name: String = "",
    @SerialName("goal_title") val goalTitle: String? = null,
    @SerialName("start_month") val startMonth: String? = null,
    @SerialName("is_primary") val isPrimary: Boolean = false,
    @SerialName("plan_version") val planVersion: Int = 0,
)
