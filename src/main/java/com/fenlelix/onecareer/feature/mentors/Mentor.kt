/*
 * Represents one mentor profile decoded from or encoded to JSON with kotlinx.serialization,
 * mapping snake_case keys to camelCase properties; only userId is required, so any other key
 * missing from the input takes its default.
 */
package com.fenlelix.onecareer.feature.mentors

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Unless the Json instance enables encodeDefaults, properties still equal to their defaults (for
 * example sessionMinutes 30) are left out when encoding.
 */
@Serializable
data class Mentor(
    @SerialName("user_id") val userId: String,
    val name: String = "",
    val headline: String = "",
    val bio: String? = null,
    val topics: List<String> = emptyList(),
    val languages: List<String> = emptyList(),
    @SerialName("years_experience") val yearsExperience: Int? = null,
    @SerialName("session_minutes") val sessionMinutes: Int = 30,
    @SerialName("accepts_minors") val acceptsMinors: Boolean = false,
    val verified: Boolean = false,
    val rating: Double? = null,
    val ratings: Int = 0,
    val sessions: Int = 0,
    @SerialName("is_me") val isMe: Boolean = false,
    @SerialName("approved_by") val approvedBy: List<String> = emptyList(),
    val slots: List<Slot> = emptyList(),
)
