/*
 * Serializable wrapper around a single required token string.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.Serializable

@Serializable
data class AssessTokenRoute(val token: String)
