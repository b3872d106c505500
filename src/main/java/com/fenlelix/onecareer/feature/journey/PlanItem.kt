/*
 * Holds one plan entry as a kotlinx serializable record, mapping snake_case JSON keys to camelCase
 * properties.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so decoding fills any other absent key, for example status becomes
 * "planned" and sourceType "personal".
 */
@Serializable
data class PlanItem(
    val id: String,
    val title: String = "",
    val date: String? = null,
    val status: String = "planned",
    val kind: String = "task",
    @SerialName("source_type") val sourceType: String = "personal",
    @SerialName("source_id") val sourceId: String? = null,
    @SerialName("is_required") val isRequired: Boolean = false,
    val conflict: Boolean = false,
    val notes: String? = null,
    @SerialName("completion_criteria") val completionCriteria: String? = null,
)
