package com.fenlelix.onecareer.feature.resumes

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation route for the Resumes screen.
 * [create] defaults to false.
 */
@Serializable
data class ResumesRoute(val create: Boolean = false)
