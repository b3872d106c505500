/*
 * Holds one item decoded from JSON with kotlinx.serialization, mapping snake_case keys such as
 * due_date and is_mandatory onto Kotlin properties.
 */
package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only id must be present when decoding; any absent key takes its default, and reasons stays as
 * raw JSON of any shape.
 */
@Serializable
data class TodayItem(
    val id: String,
    val title: String = "",
    val kind: String? = null,
    @SerialName("due_date") val dueDate: String? = null,
    @SerialName("effort_minutes") val effortMinutes: Int? = null,
    val reasons: JsonElement? = null,
    @SerialName("is_mandatory") val mandatory: Boolean = false,
    @SerialName("source_type") val sourceType: String? = null,
    @SerialName("source_id") val sourceId: String? = null,
    val href: String? = null,
)
