/*
 * Serializable holder of one required string id with no default.
 */
package com.fenlelix.onecareer.feature.evrevan

import kotlinx.serialization.Serializable

@Serializable
data class JobPostingRoute(val id: String)
