package com.fenlelix.onecareer.feature.coach

import kotlinx.serialization.Serializable

/**
 * A coach chat message: the sender's [role] and its [content].
 */
@Serializable
data class CoachMessage(val role: String, val content: String = "")
