/*
 * Carries only a String id in a serializable data class, so instances compare by id.
 */
package com.fenlelix.onecareer.feature.resumes

import kotlinx.serialization.Serializable

@Serializable
data class ResumePreviewRoute(val id: String)
