/*
 * Serializable document record; only id is required, and mime and path decode from the JSON keys
 * mime_type and storage_path.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VaultDoc(val id: String, val title: String? = null, @SerialName("mime_type") val mime: String? = null, @SerialName("storage_path") val path: String? = null)
