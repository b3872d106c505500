/*
 * Serializable prompt record whose fields all have defaults, so decoding accepts input that leaves
 * properties out.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.Serializable

@Serializable
data class LifeMapPrompt(
    val key: String = "",
    val title: String = "",
    val why: String = "",
    val href: String = "",
    val blocking: Boolean = false,
)
