/*
 * Serializable preferences whose three flags default to true and whose two string lists default to
 * empty.
 */
package com.fenlelix.onecareer.feature.badges

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadgePrefs(
    @SerialName("show_profile")   val showProfile: Boolean = true,
    @SerialName("show_id")        val showId: Boolean = true,
    @SerialName("show_recruiter") val showRecruiter: Boolean = true,
    val hidden: List<String> = emptyList(),
    val featured: List<String> = emptyList(),
)
