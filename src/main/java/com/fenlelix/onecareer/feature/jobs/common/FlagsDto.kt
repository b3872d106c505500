/*
 * Holds three boolean flags read from JSON with kotlinx.serialization.
 */
package com.fenlelix.onecareer.feature.jobs.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any absent field decodes as false; the JSON key require_typed fills requireTyped.
 */
@Serializable
internal data class FlagsDto(
    val signed: Boolean = false,
    val accepted: Boolean = false,
    @SerialName("require_typed") val requireTyped: Boolean = false,
)
