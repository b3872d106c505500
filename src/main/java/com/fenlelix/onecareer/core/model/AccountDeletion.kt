/*
 * Serializable deletion state defaulting to status "none" with no timestamps; only status
 * "scheduled" counts as pending.
 */
package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountDeletion(
    val status: String = "none",
    @SerialName("requested_at") val requestedAt: String? = null,
    @SerialName("purge_after") val purgeAfter: String? = null,
) {
    val pending get() = status == "scheduled"
}
