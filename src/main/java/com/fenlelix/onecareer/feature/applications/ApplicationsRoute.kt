/*
 * Serializable value with a single optional round, so it can be built with no arguments.
 */
package com.fenlelix.onecareer.feature.applications

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationsRoute(val round: String? = null)
