/*
 * Serializable title, employer and optional since; a missing title or employer decodes as empty.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

@Serializable
data class GuideRole(
    val title: String = "",
    val employer: String = "",
    val since: String? = null,
)
