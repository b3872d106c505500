package com.fenlelix.onecareer.feature.practice

import kotlinx.serialization.Serializable

/**
 * All arguments default to null, so the route can be built with none supplied.
 */
@Serializable
data class InterviewModeRoute(val role: String? = null, val company: String? = null, val round: String? = null) {
    /** The round, by the name the spoken mock interview reads it: its question topic. */
    val topic: String? get() = round
}
