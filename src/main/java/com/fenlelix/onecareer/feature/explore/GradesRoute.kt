/*
 * Serializable grades-list route whose industry argument may be omitted.
 */
package com.fenlelix.onecareer.feature.explore

import kotlinx.serialization.Serializable

@Serializable
data class GradesRoute(val industry: String? = null)
