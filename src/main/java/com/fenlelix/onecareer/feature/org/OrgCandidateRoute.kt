/*
 * Serializable value with required app; job may be omitted, defaulting null.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data class OrgCandidateRoute(val app: String, val job: String? = null)
