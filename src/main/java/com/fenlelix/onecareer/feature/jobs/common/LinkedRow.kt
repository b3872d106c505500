package com.fenlelix.onecareer.feature.jobs.common

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Строка связи с другой сущностью, заданной `otherType` и `otherId`.
 */
@Serializable
data class LinkedRow(
    @SerialName("link_id") val linkId: String? = null,
    @SerialName("other_type") val otherType: String,
    @SerialName("other_id") val otherId: String,
    val title: String = "",
    val subtitle: String? = null,
    val relation: String? = null,
    val source: String? = null,
    val status: String = "accepted",
    val reason: String? = null,
    val removable: Boolean = false,
)
