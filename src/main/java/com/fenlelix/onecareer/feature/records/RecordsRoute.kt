/*
 * Serializable holder of two optional strings, tab and focus, both null by default.
 */
package com.fenlelix.onecareer.feature.records

import kotlinx.serialization.Serializable

@Serializable
data class RecordsRoute(val tab: String? = null, val focus: String? = null)
