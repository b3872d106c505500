/*
 * Serializable appeal record whose decision note and creation time use snake_case JSON keys.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present; absent fields take these defaults.
 */
@Serializable
data class CertAppeal(
    val id: String,
    val status: String = "open",
    val reason: String = "",
    @SerialName("decision_note") val decisionNote: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
