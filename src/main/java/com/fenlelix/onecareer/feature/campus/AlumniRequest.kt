/*
 * Serializable record of one alumni request with its counterpart and message thread.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; absent keys take the defaults shown.
 */
@Serializable
data class AlumniRequest(
    val id: String,
    val org: String = "",
    val kind: String = "general",
    val message: String = "",
    val status: String = "pending",
    @SerialName("created_at") val createdAt: String? = null,
    val incoming: Boolean = false,
    val other: OtherPerson = OtherPerson(),
    val messages: List<AlumniMessage> = emptyList(),
)
