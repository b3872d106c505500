package com.fenlelix.onecareer.feature.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A contest rating with its optional [peak] and the number of [contests]. */
@Serializable
data class Rating(
    val rating: Int = 0,
    @SerialName("peak_rating") val peak: Int? = null,
    val contests: Int = 0,
)
