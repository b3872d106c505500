package com.fenlelix.onecareer.feature.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A prize tier of an event: ranks [rankFrom]..[rankTo] receive [credits]
 * and/or the reward described by [valueText].
 */
@Serializable
data class Prize(
    @SerialName("event_id") val eventId: String = "",
    @SerialName("rank_from") val rankFrom: Int = 1,
    @SerialName("rank_to") val rankTo: Int = 1,
    val title: String = "",
    val credits: Int = 0,
    @SerialName("value_text") val valueText: String? = null,
)
