/*
 * A serializable data class whose sole field is a String id, so equal ids give equal instances.
 */
package com.fenlelix.onecareer.feature.resumes

import kotlinx.serialization.Serializable

@Serializable
data class ResumeRoute(val id: String)
