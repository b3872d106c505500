/*
 * Serializable result whose fields all have defaults, so absent JSON keys decode as false or null;
 * snake_case keys map to camelCase properties.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SaveResult(
    val ok: Boolean = false,
    val error: String? = null,
    val status: String? = null,
    @SerialName("saved_at") val savedAt: String? = null,
    @SerialName("remaining_sec") val remainingSec: Int? = null,
)
