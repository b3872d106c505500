/*
 * Serializable thread record; a missing title decodes as "Conversation", and JSON key updated_at
 * fills updatedAt.
 */
package com.fenlelix.onecareer.feature.coach

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoachThread(
    val id: String,
    val title: String = "Conversation",
    val mode: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
)
