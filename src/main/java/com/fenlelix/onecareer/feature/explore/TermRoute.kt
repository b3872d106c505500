/*
 * Serializable route data requiring a non-null slug string, since it has no default.
 */
package com.fenlelix.onecareer.feature.explore

import kotlinx.serialization.Serializable

@Serializable
data class TermRoute(val slug: String)
