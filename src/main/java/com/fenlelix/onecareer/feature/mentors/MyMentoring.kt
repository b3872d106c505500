/*
 * Serializable mentoring data with two flags and a booking list, each falling back to false or
 * empty when its key is absent.
 */
package com.fenlelix.onecareer.feature.mentors

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMentoring(
    @SerialName("is_minor") val isMinor: Boolean = false,
    val verified: Boolean = false,
    val bookings: List<Booking> = emptyList(),
)
