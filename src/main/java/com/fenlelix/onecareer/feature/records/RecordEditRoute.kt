/*
 * Serializable holder of a required record type and an optional id, null unless given.
 */
package com.fenlelix.onecareer.feature.records

import kotlinx.serialization.Serializable

@Serializable
data class RecordEditRoute(val type: String, val id: String? = null)
