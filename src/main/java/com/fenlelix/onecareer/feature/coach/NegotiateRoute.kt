/*
 * Serializable holder of an optional offer and a kind defaulting to "offer".
 */
package com.fenlelix.onecareer.feature.coach

import kotlinx.serialization.Serializable

@Serializable
data class NegotiateRoute(val offer: String? = null, val kind: String = "offer")
