/*
 * Serializable newsletter settings: a missing frequency stays null, and missing follows become an
 * empty list.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

@Serializable
data class Newsletter(
    val frequency: String? = null,
    val follows: List<String> = emptyList(),
)
