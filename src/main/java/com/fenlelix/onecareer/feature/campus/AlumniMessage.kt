/*
 * Serializable alumni chat message; the created_at key maps to createdAt.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding fails when it is missing.
 */
@Serializable
data class AlumniMessage(
    val id: String,
    val body: String = "",
    val mine: Boolean = false,
    val contact: Boolean = false,
    @SerialName("created_at") val createdAt: String? = null,
)
