/*
 * Serializable record whose fields all have defaults, so decoding accepts missing keys; doneAt is
 * read from JSON done_at.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GuideDone(
    val key: String = "",
    val title: String? = null,
    @SerialName("done_at") val doneAt: String? = null,
)
