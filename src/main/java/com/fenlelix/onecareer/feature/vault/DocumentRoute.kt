/*
 * Serializable value carrying one required string id, encodable through kotlinx.serialization.
 */
package com.fenlelix.onecareer.feature.vault

import kotlinx.serialization.Serializable

@Serializable
data class DocumentRoute(val id: String)
