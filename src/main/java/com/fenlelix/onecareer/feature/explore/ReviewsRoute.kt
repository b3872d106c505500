/*
 * Serializable route data holding an optional c string that defaults to null when omitted.
 */
package com.fenlelix.onecareer.feature.explore

import kotlinx.serialization.Serializable

@Serializable
data class ReviewsRoute(val c: String? = null)
