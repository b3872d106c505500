/*
 * Serializable route holding a tab, defaulting to directory, and an optional request.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.Serializable

@Serializable
data class AlumniRoute(
    val tab: String = "directory",
    val request: String? = null,
)
