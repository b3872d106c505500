/*
 * Serializable session record where only id is required; kind and title default to empty, and JSON
 * key created_at fills createdAt.
 */
package com.fenlelix.onecareer.feature.coach

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoachSession(
    val id: String,
    val kind: String = "",
    val title: String = "",
    @SerialName("created_at") val createdAt: String? = null,
)
