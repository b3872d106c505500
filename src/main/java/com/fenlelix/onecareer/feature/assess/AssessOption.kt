package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.Serializable

/**
 * A single multiple-choice option.
 */
@Serializable
data class AssessOption(
    val id: String,
    val text: String = "",
)
