/*
 * One serializable enforcement notice, where snake_case keys map to camelCase properties through
 * SerialName.
 */
package com.fenlelix.onecareer.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding fails without it; other absent fields fall back, with
 * canAppeal false.
 */
@Serializable
data class EnforcementNotice(
    val id: String,
    val action: String = "",
    val reason: String? = null,
    val message: String? = null,
    @SerialName("org_name") val orgName: String? = null,
    val restricted: List<String> = emptyList(),
    @SerialName("starts_at") val startsAt: String? = null,
    @SerialName("ends_at") val endsAt: String? = null,
    val status: String? = null,
    @SerialName("appeal_status") val appealStatus: String? = null,
    @SerialName("can_appeal") val canAppeal: Boolean = false,
)
