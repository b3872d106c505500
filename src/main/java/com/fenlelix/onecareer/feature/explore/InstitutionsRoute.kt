/*
 * Serializable route data holding an optional q string that defaults to null when omitted.
 */
package com.fenlelix.onecareer.feature.explore

import kotlinx.serialization.Serializable

@Serializable
data class InstitutionsRoute(val q: String? = null)
