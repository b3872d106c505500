/*
 * Describes one serializable plan entry in which only key is required and two fields take
 * snake_case JSON names.
 */
package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON fields decode to their defaults, so a missing priority becomes 0 and a missing done
 * becomes false.
 */
@Serializable
data class PlanItem(
    val key: String,
    val title: String = "",
    val why: String? = null,
    val priority: Int = 0,
    val href: String? = null,
    @SerialName("activity_id") val activityId: String? = null,
    val mandatory: Boolean = false,
    @SerialName("source_type") val sourceType: String? = null,
    val done: Boolean = false,
)
