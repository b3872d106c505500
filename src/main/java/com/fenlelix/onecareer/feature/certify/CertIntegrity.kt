/*
 * Serializable integrity result; every field has a default, so decoding fills any absent key with
 * it.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.Serializable

@Serializable
data class CertIntegrity(
    val score: Double? = null,
    val flags: List<String> = emptyList(),
    val warnings: Int = 0,
    val status: String = "clear",
)
