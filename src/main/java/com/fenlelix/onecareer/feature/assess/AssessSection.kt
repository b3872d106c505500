/*
 * Serializable section record; only key is required, missing fields decode to defaults.
 */
package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.Serializable

@Serializable
data class AssessSection(
    val key: String,
    val title: String = "",
    val count: Int = 0,
)
