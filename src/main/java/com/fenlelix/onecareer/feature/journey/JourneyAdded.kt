/*
 * Serializable record with two ids, a date and a flag; every field has a default, so keys absent
 * from the input still decode.
 */
package com.fenlelix.onecareer.feature.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyAdded(
    val id: String? = null,
    @SerialName("journey_id") val journeyId: String? = null,
    val date: String? = null,
    val existing: Boolean = false,
)
