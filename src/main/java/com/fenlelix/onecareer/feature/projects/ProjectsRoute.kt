/*
 * Serializable route value carrying an optional focus string, which defaults to null.
 */
package com.fenlelix.onecareer.feature.projects

import kotlinx.serialization.Serializable

@Serializable
data class ProjectsRoute(val focus: String? = null)
