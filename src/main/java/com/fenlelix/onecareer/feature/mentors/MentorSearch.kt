/*
 * Serializable mentor search result; each field has a default, so a missing JSON key becomes false
 * or an empty list.
 */
package com.fenlelix.onecareer.feature.mentors

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MentorSearch(
    @SerialName("is_minor") val isMinor: Boolean = false,
    val institutions: List<Inst> = emptyList(),
    val rows: List<Mentor> = emptyList(),
)
