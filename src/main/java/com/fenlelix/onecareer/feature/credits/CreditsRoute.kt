package com.fenlelix.onecareer.feature.credits

import kotlinx.serialization.Serializable

/** The credits screen, opened on [tab] ("balance", "plans", ...) when given. */
@Serializable
data class CreditsRoute(
    val tab: String? = null,
)
