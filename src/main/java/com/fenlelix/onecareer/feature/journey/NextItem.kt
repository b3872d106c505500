/*
 * Decodes one upcoming item from JSON, mapping the snake_case source keys to camelCase properties.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON with absent keys still decodes.
 */
@Serializable
data class NextItem(
    val id: String? = null,
    val title: String = "",
    val date: String? = null,
    val status: String? = null,
    @SerialName("source_type") val sourceType: String? = null,
    @SerialName("source_id") val sourceId: String? = null,
)
