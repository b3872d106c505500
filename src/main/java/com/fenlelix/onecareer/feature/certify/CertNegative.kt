/*
 * Serializable settings record; every field defaults to null, so absent keys decode as null.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

@Serializable
data class CertNegative(
    val enabled: Boolean? = null,
    val mode: String? = null,
    val fraction: Double? = null,
    val applies: List<String>? = null,
)
