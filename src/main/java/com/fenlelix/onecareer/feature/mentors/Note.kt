/*
 * Describes a serializable note record; every field except id has a default, so JSON lacking those
 * keys still decodes.
 */
package com.fenlelix.onecareer.feature.mentors

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key created_at maps to createdAt, which stays null when the key is absent.
 */
@Serializable
data class Note(
    val id: String,
    val body: String = "",
    val shared: Boolean = false,
    val mine: Boolean = false,
    @SerialName("created_at") val createdAt: String? = null,
)
