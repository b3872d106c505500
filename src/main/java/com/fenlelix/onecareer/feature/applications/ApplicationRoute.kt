/*
 * Serializable value pairing a required id with an optional round that defaults to null.
 */
package com.fenlelix.onecareer.feature.applications

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationRoute(val id: String, val round: String? = null)
