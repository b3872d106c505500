package com.fenlelix.onecareer.feature.coach

import kotlinx.serialization.Serializable

/**
 * Navigation destination for the coach chat. [mode] defaults to "general"; [q] and [thread] are
 * optional.
 */
@Serializable
data class CoachChatRoute(
    val mode: String = "general",
    val q: String? = null,
    val thread: String? = null,
)
