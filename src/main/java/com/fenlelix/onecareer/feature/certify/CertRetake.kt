/*
 * Serializable retake limits; both fields default to null, and SerialName maps their snake_case
 * keys.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CertRetake(
    @SerialName("cooldown_days") val cooldownDays: Int? = null,
    @SerialName("max_per_30d") val maxPer30d: Int? = null,
)
