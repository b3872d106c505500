/*
 * A serializable news topic keyed by slug, whose name is empty when absent.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

@Serializable
data class NewsTopic(
    val slug: String,
    val name: String = "",
)
