package com.fenlelix.onecareer.feature.help

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so HelpRoute() opens help with no search and no topic.
 */
@Serializable
data class HelpRoute(
        /** Free-text search; optional. */
        val q: String? = null,
        /** Help topic to open; optional. */
        val topic: String? = null,
)
