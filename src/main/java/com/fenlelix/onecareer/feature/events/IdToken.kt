/*
 * Serializable token record whose card_no and refresh_in keys map to camelCase properties; t is
 * optional and refreshIn defaults to 60.
 */
package com.fenlelix.onecareer.feature.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdToken(
    @SerialName("card_no") val cardNo: String,
    val t: String? = null,
    val url: String,
    @SerialName("refresh_in") val refreshIn: Int = 60
)
