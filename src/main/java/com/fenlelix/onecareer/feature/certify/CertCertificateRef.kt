/*
 * Serializable certificate reference whose issue and expiry times use snake_case JSON keys.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so even an empty JSON object decodes.
 */
@Serializable
data class CertCertificateRef(
    val id: String = "",
    val serial: String = "",
    val title: String? = null,
    @SerialName("issued_at") val issuedAt: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    val tier: String? = null,
)
