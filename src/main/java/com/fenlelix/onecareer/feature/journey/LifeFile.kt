/*
 * Serializable record whose only required field is id; the rest default to null when absent, and
 * attachmentId reads the key attachment_id.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LifeFile(
    val id: String,
    @SerialName("attachment_id") val attachmentId: String? = null,
    val title: String? = null,
    val mime: String? = null,
    val size: Long? = null,
    val caption: String? = null,
    val cover: Boolean? = null,
)
