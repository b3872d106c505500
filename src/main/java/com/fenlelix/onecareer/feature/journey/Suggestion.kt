/*
 * Serializable suggestion record where only id is required; absent keys take the shown defaults.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Suggestion(
    val id: String,
    val kind: String = "milestone",
    val title: String = "",
    val why: String? = null,
    @SerialName("suggested_date") val suggestedDate: String? = null,
    @SerialName("effort_hours") val effortHours: Double? = null,
    val source: String = "ai",
)
