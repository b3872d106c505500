/*
 * Carries an optional tier name and an optional level, serialized under snake_case keys.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the input decodes to null through the property defaults.
 */
@Serializable
data class Prerequisites(
    @SerialName("requires_tier") val requiresTier: String? = null,
    @SerialName("requires_level") val requiresLevel: Int? = null
)
