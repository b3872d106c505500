/*
 * Holds one contact record in a form that kotlinx.serialization can read from and write to,
 * mapping snake_case keys such as email_masked onto camelCase properties.
 */
package com.fenlelix.onecareer.feature.contacts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so input without it fails to decode. Absent keys take their defaults,
 * but an explicit null gives null. For example, "kind": null yields null rather than "colleague".
 */
@Serializable
data class ContactRow(
    val id: String,
    val kind: String? = "colleague",
    val name: String = "",
    val title: String? = null,
    val organisation: String? = null,
    val relationship: String? = null,
    @SerialName("email_masked") val emailMasked: String? = null,
    @SerialName("phone_masked") val phoneMasked: String? = null,
    val linkedin: String? = null,
    @SerialName("preferred_channel") val preferredChannel: String? = null,
    @SerialName("consent_status") val consentStatus: String? = null,
    val confidential: Boolean? = false,
    val unavailable: Boolean? = false,
    val notes: String? = null,
    @SerialName("current_employer") val currentEmployer: Boolean? = false,
    @SerialName("open_requests") val openRequests: Int? = 0,
    @SerialName("created_at") val createdAt: String? = null
)
